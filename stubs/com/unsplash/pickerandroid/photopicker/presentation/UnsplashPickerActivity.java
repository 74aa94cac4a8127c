// Stand-in for the Unsplash photo picker's screen (not served): lists the newest photos from the Unsplash API (at the
// base URL the app's setting gives, app.api.BaseUrl: the replacement server's unsplash/), lets the user tick them and
// returns them as EXTRA_PHOTOS.
package com.unsplash.pickerandroid.photopicker.presentation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import app.api.BaseUrl;

import com.unsplash.pickerandroid.photopicker.UnsplashPhotoPicker;
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

public class UnsplashPickerActivity extends Activity {
    private final ArrayList<UnsplashPhoto> photos = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(this);
        list.setChoiceMode(getIntent().getBooleanExtra("EXTRA_IS_MULTIPLE", false)
                ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        // Each row shows only text (the photographer's username and the description), not the
        // library's grid of photo thumbnails, and there is no search box.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<>());
        list.setAdapter(adapter);
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> finishWithSelection());
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(done);
        setContentView(root);
        new Thread(this::load).start();
    }

    private void load() {
        ArrayList<UnsplashPhoto> loaded = new ArrayList<>();
        String error = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    BaseUrl.of("unsplash/", "https://api.unsplash.com/") + "photos?per_page=" + UnsplashPhotoPicker.INSTANCE.getPageSize()).openConnection();
            connection.setRequestProperty("Authorization", "Client-ID " + UnsplashPhotoPicker.INSTANCE.getAccessKey());
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                JSONArray array = new JSONArray(scanner.useDelimiter("\\A").next());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject p = array.getJSONObject(i);
                    JSONObject urls = p.getJSONObject("urls");
                    loaded.add(new UnsplashPhoto(p.getString("id"), p.optString("description", p.optString("alt_description")),
                            new UnsplashPhoto.UnsplashUrls(urls.optString("small", null), urls.optString("regular", null), urls.optString("full", null)),
                            new UnsplashPhoto.UnsplashUser(p.getJSONObject("user").getString("username"))));
                }
            }
        } catch (Exception e) {
            error = e.toString();
        }
        final String failure = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                Toast.makeText(this, failure, Toast.LENGTH_LONG).show();
            }
            photos.addAll(loaded);
            for (UnsplashPhoto photo : loaded) {
                adapter.add("@" + photo.user.username + (photo.description.isEmpty() ? "" : ": " + photo.description));
            }
        });
    }

    private void finishWithSelection() {
        ArrayList<UnsplashPhoto> picked = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < photos.size(); i++) {
            if (checked != null && checked.get(i)) {
                picked.add(photos.get(i));
            }
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("EXTRA_PHOTOS", picked));
        finish();
    }
}
