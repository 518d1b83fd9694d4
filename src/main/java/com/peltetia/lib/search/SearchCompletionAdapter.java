/*
 * Shows search suggestions in a RecyclerView: one row per SearchQuery, with a history or search
 * icon and the query's text. The fragment feeds whole result lists through setItems and receives
 * taps through OnSuggestionSelectedListener. The adapter copies incoming items into a list it
 * owns, so later changes to the caller's list do not reach it.
 */
package com.peltetia.lib.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SearchCompletionAdapter extends RecyclerView.Adapter<SearchCompletionAdapter.SuggestionViewHolder> {

    private List<SearchQuery> items;
    private OnSuggestionSelectedListener listener;


    public SearchCompletionAdapter(OnSuggestionSelectedListener listener) {
        this.listener = listener;
        items = new ArrayList<>();
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_completion_item, parent, false);

        return new SuggestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder vh, int position) {
        vh.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The parameter shadows the field, so items.size() counts only the new items. With clear
     * false, two rows present and three new ones, the insert is reported at position 2 for 3 rows.
     * With clear true, the old rows are first reported removed and the insert starts at 0.
     */
    public void setItems(List<SearchQuery> items, boolean clear) {
        if (clear) {
            clearItems();
        }

        int oldA = getItemCount();
        this.items.addAll(items);
        notifyItemRangeInserted(oldA, items.size());
    }

    /**
     * The count is read before clearing so the removal range covers every old row.
     */
    public void clearItems() {
        int limit = getItemCount();
        this.items.clear();
        notifyItemRangeRemoved(0, limit);
    }

    public interface OnSuggestionSelectedListener {
        void onSuggestionSelected(SearchQuery searchQuery);
    }

    class SuggestionViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        public SuggestionViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.iv_recent);
            this.title = (TextView) itemView.findViewById(R.id.tv_searchTitle);
        }

        /**
         * The click listener is set again on each bind, so a recycled holder reports the query it
         * currently shows.
         */
        public void bind(final SearchQuery query) {
            if (query.isFromHistory()) {
                icon.setImageResource(R.drawable.ic_history_24dp);
            } else {
                icon.setImageResource(R.drawable.ic_search_gray);
            }
            title.setText(query.getText());
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSuggestionSelected(query);
                }
            });
        }
    }
}
