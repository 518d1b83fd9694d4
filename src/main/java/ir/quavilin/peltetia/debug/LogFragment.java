/*
 * Shows up to 100 entries from the debug Logs store in a vertical RecyclerView, loading them once
 * when the view is created. LogAdapter holds the list and binds each entry to one line of text
 * through LogViewHolder.
 */
package ir.quavilin.peltetia.debug;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.debug.db.Logs;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LogFragment extends Fragment {


    RecyclerView recyclerView;

    public LogFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_log, container, false);
        recyclerView = root.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        LogAdapter adapter = new LogAdapter(LayoutInflater.from(getContext()));
        recyclerView.setAdapter(adapter);
        // Rows are fetched only here, so the list shows the same entries until the view is created
        // again.
        adapter.setLogs(Logs.get(100));

        return root;
    }


    public static LogFragment newInstance() {
        LogFragment fragment = new LogFragment();

        return fragment;
    }

    public interface Callback {
        void call();
    }

    public static class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogViewHolder> {

        List<Logs> logs = new ArrayList<>();

        LayoutInflater inflater;

        LogAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public LogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LogViewHolder(inflater.inflate(R.layout.item_log, parent, false));

        }

        @Override
        public void onBindViewHolder(LogViewHolder holder, int position) {
            holder.bind(logs.get(position));
        }

        @Override
        public int getItemCount() {
            return logs.size();
        }

        /**
         * Takes the given list by reference and redraws every row.
         */
        public void setLogs(List<Logs> logs) {
            this.logs = logs;
            notifyDataSetChanged();
        }

        public class LogViewHolder extends RecyclerView.ViewHolder {
            TextView messageView;

            LogViewHolder(View itemView) {
                super(itemView);
                messageView = itemView.findViewById(R.id.log);
            }

            public void bind(Logs logs) {
                // The stored date is multiplied by 1000 because java.util.Date takes milliseconds,
                // so the value is read as seconds; a row reads as id, "= ", data, then the date.
                messageView.setText(logs.getId() + "= " + logs.getData() + " " + new Date(logs.getDate() * 1000));
            }
        }
    }
}
