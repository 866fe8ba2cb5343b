/*
 * Runs under Robolectric so that Android views can be built and measured without a device. The
 * first test checks that a reflected okhttp3 factory method returns a factory that hands back the
 * listener passed in. The second checks that AsyncExecutor runs tasks and posts failure events
 * built from a chosen event class. The last two check that SquareFrameLayout takes its height from
 * its width, and that SpacesItemDecoration offsets a single item.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.oblaro.DualPhotoframe.family.Photo.frame.views.SpacesItemDecoration;
import com.oblaro.DualPhotoframe.family.Photo.frame.views.SquareFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;
import de.greenrobot.event.util.ThrowableFailureEvent;

/** The first commit's library pieces, each through its own code. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void eventListenerFactoryHandsOutTheNoOpListener() throws Exception {
        // The method is found by its parameter type, and setAccessible lets the test call it
        // whatever its access modifier.
        Method factory = okhttp3.EventListener.class.getDeclaredMethod("a", okhttp3.EventListener.class);
        factory.setAccessible(true);
        okhttp3.EventListener$Factory made = (okhttp3.EventListener$Factory) factory.invoke(null, okhttp3.EventListener.a);
        assertSame(okhttp3.EventListener.a, made.a());
        // Ties the listener to the class named EventListener$1.
        assertEquals("okhttp3.EventListener$1", okhttp3.EventListener.a.getClass().getName());
    }

    /**
     * A failure event class with a public constructor that takes the Throwable. The test expects
     * the posted event's cause to be the thrown error.
     */
    public static class Failed {
        final Throwable cause;

        public Failed(Throwable cause) {
            this.cause = cause;
        }
    }

    /**
     * Its constructor always throws, so no failure event can be built. The last check expects this
     * to surface from execute as a RuntimeException.
     */
    public static class Unbuildable {
        public Unbuildable(Throwable cause) {
            throw new IllegalStateException();
        }
    }

    @Test
    public void asyncExecutorRunsTasksAndPostsTheirFailures() {
        EventBus bus = new EventBus();
        // Arrays are used because the lambdas and the anonymous class can only capture effectively
        // final locals; writing into an array element still gets a result out.
        Object[] received = new Object[1];
        // Both handlers write into the same slot, so each check reads the event that was posted
        // last.
        bus.register(new Object() {
            public void onEvent(ThrowableFailureEvent event) {
                received[0] = event;
            }

            public void onEvent(Failed event) {
                received[0] = event;
            }
        });
        // The task runs on the calling thread before execute returns, so the assertions right
        // after can read its effects without waiting.
        Executor direct = Runnable::run;
        Object scope = "scope";
        boolean[] ran = {false};
        new AsyncExecutor(direct, bus, ThrowableFailureEvent.class, scope).execute(() -> ran[0] = true);
        assertTrue(ran[0]);
        // A task that finishes normally posts nothing, so the slot is still null.
        assertEquals(null, received[0]);

        Exception error = new Exception("task failed");
        new AsyncExecutor(direct, bus, ThrowableFailureEvent.class, scope).execute(() -> {
            throw error;
        });
        ThrowableFailureEvent failure = (ThrowableFailureEvent) received[0];
        assertSame(error, failure.getThrowable());
        // The scope given to the constructor must come back on the failure event.
        assertSame(scope, failure.getExecutionScope());

        new AsyncExecutor(direct, bus, Failed.class, scope).execute(() -> {
            throw error;
        });
        assertSame(error, ((Failed) received[0]).cause);

        try {
            new AsyncExecutor(direct, bus, Unbuildable.class, scope).execute(() -> {
                throw error;
            });
            // fail throws an AssertionError, which is not a RuntimeException, so the catch below
            // does not swallow it when execute returns normally.
            fail();
        } catch (RuntimeException e) {
            assertEquals("Could not create failure event", e.getMessage());
        }
    }

    @Test
    public void squareFrameLayoutMeasuresSquareAtItsWidth() {
        SquareFrameLayout layout = new SquareFrameLayout(RuntimeEnvironment.getApplication());
        View child = new View(layout.getContext());
        layout.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The width is exactly 120 and the height exactly 300; the layout is expected to ignore
        // the height and use the width.
        layout.measure(MeasureSpec.makeMeasureSpec(120, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        assertEquals(120, layout.getMeasuredWidth());
        assertEquals(120, layout.getMeasuredHeight());
        // The child is measured at 120 as well, so the square size is passed down to children.
        assertEquals(120, child.getMeasuredHeight());
    }

    @Test
    public void spacesItemDecorationOffsetsItemsLeftRightAndBottom() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.addItemDecoration(new SpacesItemDecoration(7));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(50, 50));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        // Measuring and laying out the list is what creates the adapter's single item as child 0.
        list.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 200);
        Rect offsets = new Rect();
        // Fills the rect with the offsets summed over all of the list's decorations, here only the
        // one added above.
        list.getLayoutManager().calculateItemDecorationsForChild(list.getChildAt(0), offsets);
        // Rect takes left, top, right, bottom: 7 px on the left, right and bottom, and 0 on top
        // for the only item.
        assertEquals(new Rect(7, 0, 7, 7), offsets);
    }
}
