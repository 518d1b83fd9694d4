/*
 * Switches one container view between a loading display, a message display and hidden by setting
 * the visibility of its text, image, button and progress children. When animated is true,
 * showLoading and hideLoading fade the container over 1000 ms and use state and pendingState to
 * hold an opposite request that arrives mid-fade, replaying it when the fade ends. showMessage
 * fills the children from a Message.
 */
package com.peltetia.lib.message;

import android.animation.Animator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class MessageView {

    private View view;
    private TextView messageView;
    private ImageView imageView;
    private Button button;
    private View progressView;

    private boolean animated;
    private long animationDuration;

    // state: 1 fading loading in, 3 fading loading out,
    //        5 hide queued while fading in, 6 show queued while fading out
    // pendingState: 2 loading shown, 4 hidden
    private int state;
    private int pendingState;


    /**
     * Looks the four children up inside view; imageView may be null if the layout lacks it, but
     * the others are used without null checks and must exist.
     */
    public MessageView(View view) {
        this(
                view,
                (TextView) view.findViewById(ResourceIds.Id.message),
                (ImageView) view.findViewById(ResourceIds.Id.iv_image),
                (Button) view.findViewById(ResourceIds.Id.button),
                view.findViewById(ResourceIds.Id.pbLoading)
        );
    }

    public MessageView(View view, TextView messageView, ImageView imageView, Button button, View progressView) {
        this.view = view;
        this.messageView = messageView;
        this.imageView = imageView;
        this.button = button;
        this.progressView = progressView;

        // Starts as if loading were shown, with animation off.
        this.state = 2;
        this.pendingState = 2;
        this.animated = false;
        this.animationDuration = 300L;
    }

    public View getView() {
        return view;
    }

    public void showLoading() {
        if (!animated) {
            pendingState = 2;
            showLoadingViews();
        } else {
            // Fades in only from hidden: the views are shown, alpha is snapped to 0 and then
            // animated to 1, and pendingState becomes 2 only once the fade ends.
            if (pendingState == 4) {
                state = 1;
                showLoadingViews();
                view.animate().alpha(0f).setDuration(0).start();
                view.animate().setDuration(1000).alpha(1f).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        pendingState = 2;
                        // A hideLoading during the fade set state to 5; now that pendingState is
                        // 2, calling it again starts the fade-out.
                        if (state == 5) {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        // A cancelled fade still ends fully visible, then runs the same completion
                        // logic.
                        view.setAlpha(1f);
                        onAnimationEnd(animator);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).start();
            } else {
                // A call during a fade-out is queued as state 6; during a fade-in, or when loading
                // is already shown, nothing happens.
                if (state == 3) {
                    state = 6;
                }
            }
        }
    }

    private void showLoadingViews() {
        view.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        button.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        if (!animated) {
            pendingState = 4;
            hideAllViews();
        } else {
            if (pendingState == 2) {
                state = 3;
                // Makes the loading views visible before fading them out, so the fade starts from
                // the loading display even if a message was showing.
                showLoadingViews();
                view.animate().alpha(1f).setDuration(0).start();
                view.animate().setDuration(1000).alpha(0f).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        hideAllViews();
                        pendingState = 4;
                        // Replays a showLoading queued during the fade-out; pendingState was set
                        // to 4 first so that call takes the fade-in path.
                        if (state == 6) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        view.setAlpha(0f);
                        onAnimationEnd(animator);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).start();
            } else {
                // Mirrors showLoading: a hide requested while fading in is queued as state 5;
                // otherwise it does nothing.
                if (state == 1) {
                    state = 5;
                }
            }
        }
    }

    private void hideAllViews() {
        view.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        button.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }

    /**
     * Hides the progress view and shows the text; the image appears only when the message carries
     * a resource id.
     */
    public void showMessage(Message message) {
        view.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message.getMessage());
        if (imageView != null) {
            Integer image = message.getImage();
            if (image == null) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(image);
            }
        }
        // The listener is set together with the label, so a null getButtonClick leaves the button
        // with no click handler.
        if (message.getButton() != null) {
            button.setVisibility(View.VISIBLE);
            button.setText(message.getButton());
            button.setOnClickListener(message.getButtonClick());
        }
    }

}
