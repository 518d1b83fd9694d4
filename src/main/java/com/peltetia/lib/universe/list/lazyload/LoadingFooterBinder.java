/*
 * Binds a LoadingFooter to its inflated view through a MessageView wrapped around the same root
 * view. bind picks one of three states. It shows the footer's message if one is present, otherwise
 * a loading indicator when showLoading is true, and otherwise hides loading.
 */
package com.peltetia.lib.universe.list.lazyload;

import android.view.View;

import com.peltetia.lib.message.Message;
import com.peltetia.lib.message.MessageView;
import com.peltetia.lib.universe.core.view.BaseView;

public class LoadingFooterBinder extends BaseView<LoadingFooter> {

    private MessageView view;

    private final View root;

    /**
     * LayoutBinder builds the binder from the inflated footer layout.
     */
    public LoadingFooterBinder(View view) {
        this.root = view;
        this.view = new MessageView(view);
    }

    @Override
    public View getView() {
        return root;
    }

    @Override
    public void bind(LoadingFooter loadingFooter) {
        // A null footer leaves the view in whatever state it last had.
        if (loadingFooter == null) {
            return;
        }
        LoadingFooter.Message message = loadingFooter.message();
        // A message takes precedence over showLoading, so a footer that has both shows only the
        // message.
        if (message != null) {
            // Copies the footer's message into the message library's Message type, which
            // MessageView consumes.
            view.showMessage(Message.builder()
                    .setMessage(message.getMessage())
                    .setButton(message.getButton())
                    .setButtonClick(message.getClickListener())
                    .build());
        } else if (loadingFooter.showLoading()) {
            view.showLoading();
        } else {
            view.hideLoading();
        }
    }

}
