package com.jallato.xmlkreader;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.jallato.xmlkreader.model.Book;
import com.jallato.xmlkreader.model.BookChapter;
import com.jallato.xmlkreader.ui.read.ReadActivity;
import com.jallato.xmlkreader.utils.ShareUitls;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ReaderServer;

/** Tests' shared steps: a book folder, the app's server on loopback, and the reader opened on a book. */
public final class ReaderTestSupport {
    private ReaderTestSupport() {
    }

    /** Writes the book's catalog and, for each chapter, its text (texts[i] for chapters.get(i)). */
    public static void writeBook(File booksDir, long bookId, List<BookChapter> chapters, String... texts) throws Exception {
        File dir = new File(booksDir, String.valueOf(bookId));
        dir.mkdirs();
        Files.write(new File(dir, "catalog.json").toPath(), new Gson().toJson(chapters).getBytes(StandardCharsets.UTF_8));
        for (int i = 0; i < texts.length; i++) {
            Files.write(new File(dir, chapters.get(i).chapter_id + ".txt").toPath(), texts[i].getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Starts the server on a free loopback port and points the app's server setting at it. */
    public static ReaderServer serve(File booksDir) {
        ReaderServer server = new ReaderServer(booksDir, 0);
        server.start();
        ShareUitls.putString(RuntimeEnvironment.getApplication(), "server_url", server.getUrl());
        return server;
    }

    /** Opens the reader on the book and waits until its first pages are laid out. */
    public static ActivityController<ReadActivity> open(Book book) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class).putExtra("book", book);
        ActivityController<ReadActivity> controller = Robolectric.buildActivity(ReadActivity.class, intent).setup();
        ReadActivity activity = controller.get();
        idleUntil(() -> activity.recyclerView.getChildCount() > 0);
        return controller;
    }

    /** Runs the main looper, letting background calls finish, until the condition holds or 5 s pass. */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
