/*
 * Runs as a Robolectric test but serves as a walkthrough. It serves the sample books folder on a
 * local server, opens the reader on book 1, and prints the top title, the chapter skip bar and the
 * first pages, at most three of them, that were laid out. In native graphics mode it also renders
 * the window's decor view into target/reader.png; otherwise it prints how to enable that. It
 * asserts nothing, so it fails only if setup or printing throws.
 */
package com.jallato.xmlkreader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.jallato.xmlkreader.model.Book;
import com.jallato.xmlkreader.ui.read.ReadActivity;
import com.jallato.xmlkreader.ui.read.adapter.ReadBookVerAdapter;
import com.jallato.xmlkreader.ui.read.page.TxtPage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import server.ReaderServer;

/**
 * Opens the reader on the sample book and prints what the screen shows, for a person:
 * mvn -B -q test -Dtest=ReaderExample   (add -Drobolectric.graphicsMode=NATIVE for target/reader.png)
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderExample {
    @Test
    public void openSampleBook() throws Exception {
        // serve also stores the server's URL in the app settings before the activity is built.
        ReaderServer server = ReaderTestSupport.serve(new File("stubs/server/books"));
        try {
            Book book = new Book();
            book.book_id = 1;
            book.name = "小镇旧事";
            book.author = "林默";
            // open returns once the recycler view has at least one child, or when the helper's
            // wait runs out.
            ReadActivity activity = ReaderTestSupport.open(book).get();

            System.out.println("top title: " + text(activity, R.id.read_SCRecyclerView_top_title));
            System.out.println("skip bar:  " + text(activity, R.id.book_read_bottom_skip_title)
                    + "  " + text(activity, R.id.book_read_bottom_skip_progress));
            ReadBookVerAdapter adapter = (ReadBookVerAdapter) activity.recyclerView.getAdapter();
            // Math.min keeps this in range for books laid out in fewer than three pages.
            for (int i = 0; i < Math.min(3, adapter.list.size()); i++) {
                TxtPage page = adapter.list.get(i);
                // Each heading shows the page number, the total page count, the page style and the
                // chapter title, followed by the page's line texts.
                System.out.println("--- page " + (i + 1) + "/" + adapter.list.size() + " (style " + page.pageStyle + ") " + page.title);
                System.out.println(page.getLineTexts());
            }

            String png = null;
            // The PNG is attempted only in native mode, and any failure there is printed instead
            // of failing the run.
            if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
                try {
                    View decor = activity.getWindow().getDecorView();
                    // Uses the decor view's laid-out size; a width or height of 0 makes
                    // createBitmap throw, and the catch reports that.
                    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                    decor.draw(new Canvas(bitmap));
                    File file = new File("target/reader.png");
                    try (OutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    png = file.getAbsolutePath();
                } catch (Throwable t) {
                    System.out.println("native graphics failed: " + t);
                }
            }
            System.out.println(png != null ? "screen: " + png
                    : "no PNG written (needs Robolectric's native graphics: -Drobolectric.graphicsMode=NATIVE, x86_64)");
        } finally {
            server.stop();
        }
    }

    private static String text(ReadActivity activity, int id) {
        // String.valueOf turns null text into "null" instead of throwing.
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }
}
