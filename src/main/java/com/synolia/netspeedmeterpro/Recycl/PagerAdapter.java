/*
 * Binds promoted-app entries to rows that show a name and an icon fetched over HTTP, and that open
 * the store page for the entry's appurl when tapped. onBindViewHolder sets a placeholder and tags
 * the icon view with the entry's icon URL before loadIcon starts the download. A recycled view
 * that has since moved to another entry therefore ignores the late result.
 */
package com.synolia.netspeedmeterpro.Recycl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synolia.netspeedmeterpro.Adds;
import com.synolia.netspeedmeterpro.R;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows the first count promoted apps, name and icon; a click opens the entry's store page.
 */
public class PagerAdapter extends RecyclerView.Adapter<PagerAdapter.Holder> {
    /**
     * One client shared by every adapter instance, so icon downloads reuse its connection pool and
     * threads.
     */
    private static final OkHttpClient iconClient = new OkHttpClient();
    private final Context context;
    private final List<Adds.AppEntry> list;
    private final int count;

    public PagerAdapter(Context context, List<Adds.AppEntry> list, int count) {
        this.context = context;
        this.list = list;
        this.count = count;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.adds_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Adds.AppEntry entry = list.get(position);
        holder.name.setText(entry.getAppname());
        // Resetting to the placeholder first keeps a recycled row from showing the previous
        // entry's icon while the new one loads.
        holder.icon.setImageResource(R.drawable.ic_action);
        holder.icon.setTag(entry.getAppicon());
        loadIcon(holder.icon, entry.getAppicon());
        holder.itemView.setOnClickListener(v -> context.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + entry.getAppurl()))));
    }

    @Override
    public int getItemCount() {
        // Returns the count given to the constructor, not the list size, so only the first count
        // entries are bound.
        return count;
    }

    /**
     * Fetches the icon in the background; it is shown if the view still belongs to that entry.
     */
    private static void loadIcon(ImageView view, String url) {
        // A null or unparsable URL, like a failed request, leaves the placeholder in place.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return;
        }
        iconClient.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Decoding runs on the client's background thread and the view is touched only on
                // the main thread; a stream that does not decode yields null and changes nothing.
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                response.close();
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (bitmap != null && url.equals(view.getTag())) {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView icon;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.adds_name);
            icon = itemView.findViewById(R.id.adds_icon);
        }
    }
}
