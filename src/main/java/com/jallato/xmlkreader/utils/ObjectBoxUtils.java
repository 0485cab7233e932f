package com.jallato.xmlkreader.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallato.xmlkreader.base.BWNApplication;
import com.jallato.xmlkreader.model.Book;
import com.jallato.xmlkreader.model.BookChapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The app's own small store for books and chapters (ObjectBox's native library is not available):
 * Gson JSON files under <filesDir>/objectbox, book_<book_id>.json and chapters_<book_id>.json.
 */
public class ObjectBoxUtils {
    private static final Gson GSON = new Gson();
    private static final Type CHAPTER_LIST = new TypeToken<List<BookChapter>>() {
    }.getType();

    private static File file(String name) {
        return new File(new File(BWNApplication.applicationContext.getFilesDir(), "objectbox"), name);
    }

    /** Stores a Book or BookChapter, replacing the stored one with the same id. */
    public static synchronized <T> void addData(T data, Class<T> tClass) {
        if (data == null) {
            return;
        }
        if (tClass == Book.class) {
            Book book = (Book) data;
            write(file("book_" + book.book_id + ".json"), book);
        } else if (tClass == BookChapter.class) {
            addChapterList(Collections.singletonList((BookChapter) data));
        } else {
            throw new IllegalArgumentException("not stored: " + tClass.getName());
        }
    }

    /** Stores chapters of one book in one write, each replacing the stored one with the same id. */
    public static synchronized void addChapterList(List<BookChapter> list) {
        if (list.isEmpty()) {
            return;
        }
        long bookId = list.get(0).book_id;
        List<BookChapter> chapters = getBookChapterList(bookId);
        for (BookChapter chapter : list) {
            boolean replaced = false;
            for (int i = 0; i < chapters.size(); i++) {
                if (chapters.get(i).chapter_id == chapter.chapter_id) {
                    chapters.set(i, chapter);
                    replaced = true;
                    break;
                }
            }
            if (!replaced) {
                chapters.add(chapter);
            }
        }
        // Read back sorted by getBookChapterList, so the file keeps any order.
        write(file("chapters_" + bookId + ".json"), chapters);
    }

    /** The stored book, or null. */
    public static synchronized Book getBook(long bookId) {
        return read(file("book_" + bookId + ".json"), Book.class);
    }

    /** The stored chapters of a book in display_order order; empty if none. */
    public static synchronized List<BookChapter> getBookChapterList(long bookId) {
        List<BookChapter> chapters = read(file("chapters_" + bookId + ".json"), CHAPTER_LIST);
        if (chapters == null) {
            return new ArrayList<>();
        }
        sort(chapters);
        return chapters;
    }

    private static void sort(List<BookChapter> chapters) {
        Collections.sort(chapters, new Comparator<BookChapter>() {
            @Override
            public int compare(BookChapter a, BookChapter b) {
                return Integer.compare(a.display_order, b.display_order);
            }
        });
    }

    private static <T> T read(File f, Type type) {
        if (!f.isFile()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        } catch (Exception e) {
            return null;
        }
    }

    private static void write(File f, Object data) {
        File dir = f.getParentFile();
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(f), StandardCharsets.UTF_8)) {
            GSON.toJson(data, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
