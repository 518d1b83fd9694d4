/*
 * A ListView that owns a ListContainer and takes scroll callbacks only as the library's
 * ScrollListener. The platform setter throws, while the ScrollListener setter stores the listener
 * and installs a ListViewScrollListener bound to this view. attachListener puts a
 * ScrollListenerWrapper in place around the listener already set, and detachListener puts the
 * inner listener back. The attached flag and the wrapper field keep a second attach or detach from
 * doing anything.
 */
package ir.quavilin.smartlist;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import ir.quavilin.smartlist.scroll.ScrollListenerWrapper;

public class IAListView extends ListView {
    /**
     * The listener given to the ScrollListener setter; attaching swaps in the wrapper, and
     * detaching restores the wrapped listener.
     */
    ScrollListener scrollListener;
    public ListContainer container;
    private  ScrollListenerWrapper attachedListener;
    private boolean attached;

    public IAListView(Context context) {
        super(context);
        this.initContainer();
    }

    public IAListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initContainer();

    }

    public IAListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initContainer();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IAListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initContainer();

    }

    @Override
    public void addHeaderView(View v) {
        super.addHeaderView(v);
    }

    private void initContainer() {
        // Every constructor calls this, so container is set once construction finishes.
        this.container = new ListContainer(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {

        // Refusing the platform listener means the platform slot is only ever filled by the
        // ScrollListener overload.
        throw new RuntimeException("method no available use setOnScrollListener(ListContainer.OnScrollListener)");

    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
        // Each call registers a new ListViewScrollListener, replacing the one before.
        super.setOnScrollListener(new ListViewScrollListener(this));

    }

    public void attachScroll(Integer lastSimple, boolean pinned) {
        attachListener(new ScrollListenerWrapper(this, lastSimple, pinned));
    }

    public void attachListener(ScrollListenerWrapper wrapper) {
        if(attached || attachedListener != null) return;
        attached = true;
        // The current listener must be read before setOnScrollListener below replaces it with the
        // wrapper; it is then handed to the wrapper, and if none was set the wrapper gets none.
        ScrollListener listener = this.scrollListener;
        attachedListener = wrapper;
        attachedListener.attach();
        setOnScrollListener(attachedListener);
        if(listener != null) attachedListener.setListener(listener);
    }

    public void detachListener() {
        if(!attached || attachedListener == null) return;
        attached = false;
        // The wrapper's inner listener goes back as the scroll listener before the wrapper is
        // detached and dropped.
        ScrollListener listener = attachedListener.getListener();
        if(listener != null) setOnScrollListener(listener);
        attachedListener.detach();
        attachedListener = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
