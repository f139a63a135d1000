/*
 * Fetches the stream list with a POST carrying the server key, shows the titles in a ListView and
 * opens the tapped stream in a player activity. The titles are built from the streams array in
 * order, so the title at position i names the stream at index i. onViewCreated builds the adapter
 * before calling loadStreams, because the response callback notifies it. Before launching a
 * player, openStream writes the stream's headers into the shared AppConstants.headers, replacing
 * whatever an earlier stream left there.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.prinevio.cricket.CBB_player.CBB_OwnPlayerActivity;
import com.prinevio.cricket.CBB_player.CBB_PartyPlayerActivity;
import com.prinevio.cricket.CBB_utils.AdHelper;
import com.prinevio.cricket.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Live video tab, and the whole of CBB_StreamActivity: the streams the data server lists,
 * {"streams":[{title, stream_type, stream_url, user_agent, headers:[{name, value}]}]}. A tapped
 * "root_stream" plays in CBB_PartyPlayerActivity, whose data source reads any URI; "m3u8" and
 * "restricted" (with its user agent and headers) play in CBB_OwnPlayerActivity.
 */
public class LiveVideoFragment extends Fragment {
    /**
     * Replaced as a whole by each response and indexed directly by list position when a row is
     * tapped.
     */
    private JSONArray streams = new JSONArray();
    /**
     * Final because titleAdapter holds this exact list, so it is cleared and refilled but never
     * replaced.
     */
    private final ArrayList<String> titles = new ArrayList<>();
    private ArrayAdapter<String> titleAdapter;

    private void loadStreams() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                ApiUrls.buildUrl(AppConstants.liveVideoPath), ApiUrls.requestBody(AppConstants.apiKey),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // If the "streams" key is missing, this throws before titles is
                            // cleared, so the previous list stays on screen.
                            streams = response.getJSONArray("streams");
                            titles.clear();
                            for (int i = 0; i < streams.length(); i++) {
                                titles.add(streams.getJSONObject(i).getString("title"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs even after a parse error, so whatever titles were added before the
                        // failure are still shown.
                        titleAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        // A new request queue is created on every call.
        Volley.newRequestQueue(requireContext()).add(request);
    }

    private void openStream(JSONObject stream) throws JSONException {
        String streamType = stream.getString("stream_type");
        // Only "root_stream" opens the party player; every other type, including unknown ones,
        // opens the own player.
        Intent intent = new Intent(requireContext(), streamType.equals("root_stream")
                ? CBB_PartyPlayerActivity.class : CBB_OwnPlayerActivity.class);
        intent.putExtra("stream_type", streamType);
        intent.putExtra("stream_url", stream.getString("stream_url"));
        // optString and optJSONArray let a stream without user_agent or headers still open.
        // getString for stream_type and stream_url throws instead, and the caller's catch then
        // drops the tap.
        intent.putExtra("user_agent", stream.optString("user_agent"));
        JSONArray headers = stream.optJSONArray("headers");
        // Always reset, to an empty array when the stream lists none, so one stream's headers
        // never carry over to the next.
        AppConstants.headers = headers != null ? headers : new JSONArray();
        AdHelper.openActivity(requireActivity(), intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_video_cbb, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ListView streamList = view.findViewById(R.id.liveVideoList);
        titleAdapter = new ArrayAdapter<>(requireContext(), R.layout.live_video_item_cbb, titles);
        streamList.setAdapter(titleAdapter);
        // errorTV stays visible while titles is empty: before the response arrives, after a failed
        // request and when the server lists no streams.
        streamList.setEmptyView(view.findViewById(R.id.errorTV));
        streamList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                try {
                    // The row position is used as the index into streams, which matches only
                    // because titles was built from streams in the same order.
                    openStream(streams.getJSONObject(position));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        loadStreams();
    }
}
