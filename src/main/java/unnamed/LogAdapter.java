package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pridevex.vpncore.blackhorsev2ray.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class LogAdapter extends RecyclerView.Adapter implements Logger.LogListener, Handler.Callback, View.OnTouchListener {
    public Handler handler;
    public final Context context;
    public final Vector observers = new Vector();
    public Vector allEntries = new Vector();
    public final Vector visibleEntries = new Vector();
    public final LinearLayoutManager layoutManager;
    public final int cTimeVisib = -100;
    public final boolean paused = false;
    public int minLevel = 2;

    public LogAdapter(LinearLayoutManager llm, Context context) {
        this.context = context;
        layoutManager = llm;
        reloadEntries();
        if (handler == null)
            this.handler = new Handler(this);
        Logger.addListener(this);
    }

    @Override
    public int getItemCount() {
        return visibleEntries.size();
    }

    @Override
    public long getItemId(int id) {
        return visibleEntries.get(id).hashCode();
    }

    public final boolean addEntry(ErrorMessage entry) {
        allEntries.add(entry);
        if (allEntries.size() > 1000) {
            Vector oldEntries = allEntries;
            allEntries = new Vector(allEntries.size());
            for (int i = 50; i < oldEntries.size(); i++) {
                allEntries.add(oldEntries.elementAt(i));
            }
            rebuildVisible();
            return true;
        } else {
            try {
                if (entry.getLevel().getValue() <= minLevel) {
                    visibleEntries.add(entry);
                    return true;
                }
                return false;
            } catch (Exception ignored) {
                return false;
            }
        }
    }

    public void flushLog() {
        Logger.clearLog();
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        return false;
    }



    public final String formatTime(ErrorMessage entry, int timeVisibility) {
        if (timeVisibility != 0) {
            Date t = new Date(entry.getTimestamp());
            java.text.DateFormat timeFormat;
            if (timeVisibility == 2)
                timeFormat = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.getDefault());
            else if (timeVisibility == 1)
                timeFormat = new SimpleDateFormat(StringDecoder.decode("", ""));
            else
                timeFormat = DateFormat.getTimeFormat(context);
            return timeFormat.format(t);
        } else {
            return "";
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onLogCleared() {
        handler.sendEmptyMessage(1);
    }

    @Override
    public LogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.logItem, parent, false);
        itemView.setOnTouchListener(this);
        return new LogViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindEntry((LogViewHolder) holder, position);
    }

    public final void rebuildVisible() {
        try {
            visibleEntries.clear();
            for (Object entry : allEntries) {
                if (((ErrorMessage) entry).getLevel().getValue() <= minLevel)
                    visibleEntries.add(entry);
            }
        } catch (Exception ignored) {
        }
    }

    public void bindEntry(LogViewHolder holder, int pos) {
        TextView timeView = holder.timeView;
        TextView messageView = holder.messageView;
        String logLine;
        try {
            VpnPrefs prefs = VpnPrefs.getInstance(context);

            timeView.setTextColor(prefs.getDefaultColor());

            ErrorMessage entry = (ErrorMessage) visibleEntries.get(pos);
            String msg = entry.resolveMessage(context);
            String time = formatTime(entry, cTimeVisib);

            logLine = (!time.isEmpty() ? String.format(StringDecoder.decode("", ""), time) : "") + msg;
            timeView.setText(String.format(StringDecoder.decode("", ""), time));
            messageView.setText(Html.fromHtml(msg));
        } catch (Exception e) {
            Logger.logException(e);
            return;
        }
        String finalLogLine = logLine;
        messageView.setOnLongClickListener(v -> shareLogFile(finalLogLine, v));
    }

    public final boolean shareLogFile(String text, View v) {

        if (FileUtils.copyToClipboard(context, text)) {
            NetworkUtils.showToast(context.getResources().getString(StringIds.copiedTitle), StringDecoder.decode("", ""));
        }
        return true;
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        observers.add(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        observers.remove(observer);
    }


    public void scrollToBottom() {
        layoutManager.scrollToPosition(layoutManager.getItemCount()-1);
    }

    @Override
    public void onEntryAdded(ErrorMessage entry) {
        Message msg = Message.obtain();
        msg.what = 0;
        Bundle bundle = new Bundle();
        bundle.putParcelable(StringDecoder.decode("", ""), entry);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ErrorMessage entry = msg.getData().getParcelable(StringDecoder.decode("", ""));
                if (addEntry(entry)) {
                    for (Object observer : observers)
                        ((RecyclerView.AdapterDataObserver) observer).onChanged();
                    if (!paused)
                        scrollToBottom();
                }
                break;
            case 1:
                for (Object observer : observers)
                    ((RecyclerView.AdapterDataObserver) observer).onChanged();
                reloadEntries();
                break;
            case 2:
                for (Object observer : observers)
                    ((RecyclerView.AdapterDataObserver) observer).onChanged();
                break;
            case 3:
                rebuildVisible();
                for (Object observer : observers)
                    ((RecyclerView.AdapterDataObserver) observer).onChanged();
                break;
        }
        return true;
    }

    public final void reloadEntries() {
        allEntries.clear();
        Collections.addAll(allEntries, Logger.getEntries());
        rebuildVisible();
    }

    public static class LogViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView messageView;

        public LogViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(ResourceIdsMain.logTime);
            messageView = itemView.findViewById(ResourceIdsMain.logMessage);
            timeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0F);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0F);
        }
    }
}
