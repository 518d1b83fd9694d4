package com.peltetia.lib.universe.list.lazyload;

import com.peltetia.lib.message.Message2;
import com.peltetia.lib.message.MessageView;
import com.peltetia.lib.universe.core.view.BaseView;

public class LoadingFooterBinder extends BaseView<LoadingFooter> {

    private MessageView view;

    /**
     * A message takes precedence over the loading flag. With neither set the loading state is
     * hidden, and a null footer leaves the view as it was.
     */
    @Override
    public void bind(LoadingFooter loadingFooter) {
        if (loadingFooter == null) {
            return;
        }
        LoadingFooter.Message message = loadingFooter.message();
        if (message != null) {
            view.showMessage(Message2.builder()
                    .setMessage(message.getMessage())
                    .setButton(message.getButton())
                    .setClickListener(message.getClickListener())
                    .build());
        } else if (loadingFooter.showLoading()) {
            view.showLoading();
        } else {
            view.hideLoading();
        }
    }

}
