/*
 * Full-screen search overlay. It must be created with a Serializable SearchParam under the
 * argument key searchParam and added with the tag SearchCompletion, which dismissIfShown looks up.
 * Text changes from SearchToolbar go to a SearchDebouncer, whose results replace the adapter's
 * rows. Submitting, picking a suggestion, the close icon or a tap on the root all run
 * animateClose, which reverses the opening circular reveal and then removes the fragment.
 * Subclasses decide what a submitted query does.
 */
package com.peltetia.lib.search;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.peltetia.lib.rtlizer.RtlUtils;

import android.view.ViewAnimationUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchCompletionFragment extends Fragment implements SearchCompletionAdapter.OnSuggestionSelectedListener, SearchToolbar.SearchToolbarListener {

    public static boolean DEBUG;

    private static String TAG = "SearchCompletionFragmen";
    /**
     * Set by the first animateClose, so that later calls return early. If it is already set when
     * the view arrives, onViewCreated removes the fragment at once.
     */
    private boolean dismissing;
    private SearchDebouncer searchTimer;
    private SearchCompletionAdapter adapter;
    private SearchParam searchParam;

    /**
     * Each result batch replaces the rows instead of appending, so only the latest query's
     * suggestions show. Errors leave the current rows in place.
     */
    ServerQueryTask.ResultListener resultListener = new ServerQueryTask.ResultListener() {
        @Override
        public void onResults(List<SearchQuery> results) {
            adapter.setItems(results, true);
        }

        @Override
        public void onError(Exception e) {

        }
    };

    public SearchCompletionFragment() {
    }

    /**
     * Returns true when an overlay was found and asked to close, so a back handler can consume the
     * event. The fragment is removed later, when the close animation ends.
     */
    public static boolean dismissIfShown(FragmentManager fragmentManager) {
        Fragment searchFragment = fragmentManager.findFragmentByTag("SearchCompletion");
        if (searchFragment != null && searchFragment instanceof SearchCompletionFragment) {
            ((SearchCompletionFragment) searchFragment).onSearchClosed();
            return true;
        } else {
            return false;
        }
    }

    private SearchToolbar toolbar;

    protected abstract void onQuerySubmitted(String query);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 9 is the request code of the voice search started by the toolbar
        if (requestCode == 9) {
            if (resultCode == Activity.RESULT_OK) {

                // Setting the text marks the toolbar dirty, which submitSearch requires. The first
                // recognizer match is then saved to history and submitted like a typed query.
                ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                System.err.println("matches voices: " + matches);
                String match = matches.get(0);
                toolbar.getSearchInput().setText(match);
                toolbar.submitSearch();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment has no arguments. Building the debouncer here also opens the
        // shared SearchDatabase, which onSuggestionSelected later fetches with requireInstance.
        searchParam = (SearchParam) this.getArguments().getSerializable("searchParam");
        searchTimer = new SearchDebouncer(this.getActivity(),searchParam, resultListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_completion, container, false);
        if (Build.VERSION.SDK_INT >= 21) {
            Activity activity = this.getActivity();
            activity.getWindow().getDecorView().requestApplyInsets();
        }

        if (Build.VERSION.SDK_INT < 18) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A close was requested before the view existed, for example through dismissIfShown right
        // after the fragment was added. The view is therefore dropped instead of set up.
        if (dismissing) {
            dismissFragment();
            return;
        }

        toolbar = new SearchToolbar(view.findViewById(R.id.v_searchToolbar));
        toolbar.setFragment(this);
        toolbar.addClickListener(this);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateClose();
            }
        });

        adapter = new SearchCompletionAdapter(this);

        final RecyclerView list = (RecyclerView) view.findViewById(R.id.lv_searchCompletion);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapter);
        // With no item animator, each result batch appears at once instead of animating the
        // adapter's remove and insert ranges.
        list.setItemAnimator(null);

        // Sends the empty query through the debouncer so the list can fill before any typing.
        onSearchTextChanged2("", 0);

        showKeyboard(getContext(), toolbar.getSearchInput(), 250);

        // The opening animation runs only on first creation, not when the fragment is restored
        // from saved state.
        if (savedInstanceState == null) {
            final View bgTint = view.findViewById(R.id.v_searchCompletionBackground);
            ViewCompat.setAlpha(bgTint, 0f);
            ViewCompat.animate(bgTint).alpha(1.0f).setDuration(250L).start();

            final View searchLayout = view.findViewById(R.id.ll_searchCompletion);
            ViewTreeObserver viewTreeObserver = searchLayout.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                // Sizes are known only after layout, so the reveal waits for the first global
                // layout. The listener removes itself so it runs once; the removal method was
                // renamed in API 16.
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @TargetApi(value = 11)
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= 16) {
                            searchLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            searchLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        // The same dimension serves as the centre's inset from the end edge and as
                        // its y position. The circle therefore grows from near the top end corner
                        // in either layout direction.
                        int width = getResources().getDimensionPixelSize(R.dimen.width);

                        int x;
                        if (RtlUtils.isRtl()) {
                            x = searchLayout.getLeft() + width;
                        } else {
                            x = searchLayout.getRight() - width;
                        }
                        final int cy = searchLayout.getHeight();
                        final int cx = searchLayout.getWidth();

                        // The radius is the layout's diagonal, which reaches every point from any
                        // centre inside it. For a 300 by 400 px layout it is sqrt(90000 + 160000)
                        // = 500.
                        int finalRadius = (int) Math.sqrt(Math.pow(cy, 2) + Math.pow(cx, 2));
                        if (Build.VERSION.SDK_INT >= 21) {
                            Animator reveal = ViewAnimationUtils.createCircularReveal(searchLayout, x, width, 0.0f, finalRadius);
                            reveal.setDuration(250);
                            reveal.start();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onSearchSubmitted(String query) {
        // Closing starts first, then the debouncer's task is cancelled, and the subclass receives
        // the query last.
        animateClose();
        searchTimer.cancelSearch();
        onQuerySubmitted(query);
    }

    @Override
    public void onSearchTextChanged2(String query, int changeInLength) {
        if (DEBUG) Log.d(TAG, "onSearchTextChanged() called with: query = [" + query + "], change = [" + changeInLength +
                "]");
        searchTimer.onQueryChanged(query,changeInLength);
    }


    @Override
    public void onSearchClosed() {
        animateClose();
    }

    @SuppressLint("NewApi")
    private void animateClose() {
        // The catch-all turns any failure during closing, such as getResources on a detached
        // fragment, into a printed trace.
        try {
            if (dismissing) {
                return;
            }
            dismissing = true;

            if (toolbar != null) {
                hideKeyboard(getContext(), toolbar.getSearchInput(), 250);
            }

            final View root = getView();
            // Without a view there is nothing to animate. dismissing stays set, so onViewCreated
            // removes the fragment when the view arrives.
            if (root == null) {
                return;
            }

            final View bgTint = root.findViewById(R.id.v_searchCompletionBackground);
            ViewCompat.animate(bgTint).alpha(0.0f).setDuration(250L).start();

            final View searchLayout = root.findViewById(R.id.ll_searchCompletion);

            int width = getResources().getDimensionPixelSize(R.dimen.width);

            int x;
            if (RtlUtils.isRtl()) {
                x = searchLayout.getLeft() + width;
            } else {
                x = searchLayout.getRight() - width;
            }
            final int cy = searchLayout.getHeight();
            final int cx = searchLayout.getWidth();


            // initialRadius goes in as the centre's y, the same point the opening reveal used. The
            // circle shrinks from the diagonal to zero.
            int initialRadius = width;
            int finalRadius = (int) Math.sqrt(Math.pow(cy, 2) + Math.pow(cx, 2));

            // Below API 21 there is no circular reveal, so the fragment is removed at once instead
            // of after an animation.
            if (Build.VERSION.SDK_INT < 21) {
                dismissFragment();
                root.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE);
                return;
            }

            Animator unReveal = ViewAnimationUtils.createCircularReveal(searchLayout, x, initialRadius, finalRadius, 0.0f);

            // Removal waits for the animation to end. Both views are then hidden so they do not
            // draw again before the removal commits.
            unReveal.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    dismissFragment();
                    root.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            unReveal.setDuration(250);
            unReveal.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * commitAllowingStateLoss lets closing succeed after the activity has saved its state. Other
     * failures, such as a null fragment manager after detach, are only printed.
     */
    protected void dismissFragment() {
        try {
            FragmentManager fm = getFragmentManager();
            fm.beginTransaction().remove(SearchCompletionFragment.this).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A positive delay posts the hide to the editor's queue after that many milliseconds; zero
     * hides at once. animateClose passes 250, and a picked suggestion passes 0.
     */
    private void hideKeyboard(final Context context, final EditText editor, int delay) {
        if (delay > 0) {
            editor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(editor.getWindowToken(), 0);
                }
            }, delay);
        } else {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(editor.getWindowToken(), 0);
        }
    }

    /**
     * After the delay, if any, the soft input is toggled with SHOW_IMPLICIT and the editor
     * requests focus.
     */
    private void showKeyboard(final Context context, final EditText editor, int delay) {
        if (delay > 0) {
            editor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    editor.requestFocus();
                }
            }, delay);
        } else {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            editor.requestFocus();
        }
    }

    /**
     * Refreshes the stored time of the chosen text so it sorts first among recent searches; text
     * that is not yet stored is left as it is. The keyboard is hidden at once, and the text is
     * submitted through the normal path.
     */
    @Override
    public void onSuggestionSelected(SearchQuery query) {
        SearchDatabase.requireInstance().update(query);
        hideKeyboard(getContext(), toolbar.getSearchInput(), 0);
        onSearchSubmitted(query.getText());
    }

    /**
     * The next text change starts a fresh task, because the debouncer checks for a cancelled one.
     */
    @Override
    public void onStop() {
        super.onStop();
        searchTimer.cancelSearch();
    }
}
