/*
 * When the view is created, the fragment checks network availability and device state first, and
 * only if both pass does it build the HUD, list and adapters and post one Volley request for
 * upcoming matches. If either check fails, it shows a dialog that cannot be cancelled, and its OK
 * button finishes the host activity. The response callback refills the matches list in place, and
 * upcomingAdapter holds that same list, so notifyDataSetChanged makes the new rows visible. Start
 * times arrive as Unix seconds in a string and are shown as a zero-padded day with an ordinal
 * suffix, then month, year and 12-hour time.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import com.prinevio.cricket.R;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Schedule tab: lists a series' upcoming matches, with a progress HUD shown during loading and
 * an image shown when the list comes back empty.
 */
public class ScheduleFragment extends Fragment {

    private RecyclerView matchRecyclerView;
    /**
     * Wraps upcomingAdapter and is the adapter actually set on the RecyclerView.
     */
    private AdAdapterWrapper recyclerAdapter;
    private UpcomingMatchAdapter upcomingAdapter;
    /**
     * Shared with upcomingAdapter, so it is cleared and refilled on each fetch rather than
     * replaced.
     */
    private List<MatchItem> matches;

    private RequestQueue requestQueue;
    private KProgressHUD progressHud;
    private String seriesId;
    private String apiKey;

    private ImageView noDataImage;

    /**
     * Checks 11 to 13 first because they end in 1, 2 or 3 yet take th; for example 12 gives th,
     * not nd.
     */
    private String ordinalSuffix(int day) {
        // A day outside 1 to 31 throws IllegalArgumentException.
        com.google.android.gms.common.internal.Preconditions.checkArgument(day >= 1 && day <= 31, "illegal day of month: " + day);

        if (day >= 11 && day <= 13) {
            return "th";
        }

        // Uses the last digit: 22 gives 2, so nd; 23 gives rd; 30 gives 0, so th.
        switch (day %10 ) {
            case 1:
                return "st";

            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /**
     * Shows the HUD and clears old rows before sending; the adapter is notified later, in the
     * response callback.
     */
    private void fetchUpcomingMatches(String seriesId, String apiKey) {

        progressHud.show();
        matches.clear();

        // In Volley's Request.Method, 1 is POST; the URL and JSON body both come from ApiUrls.
        JsonObjectRequest upcomingRequest = new JsonObjectRequest(
                1,
                ApiUrls.upcomingMatchesUrl(seriesId),
                ApiUrls.requestBody(apiKey),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing upcoming array or any missing field throws JSONException
                            // and ends the loop, and matches already added stay in the list.
                            JSONArray matchArray = response.getJSONArray("upcoming");
                            for (int i = 0; i < matchArray.length(); i++) {
                                JSONObject currentMatch = matchArray.getJSONObject(i);

                                String matchState = currentMatch.getString("status");
                                String matchDay = currentMatch.getString("day");
                                String matchVenue = currentMatch.getString("vanue");
                                String matchNo = currentMatch.getString("subtitle");
                                String seriesName = currentMatch.getString("series_name");
                                String matchTime = currentMatch.getString("time");
                                String localTime = currentMatch.getString("localTime");
                                String startAt = currentMatch.getString("startat");

                                String image1 = currentMatch.getString("image1");
                                String teamName1 = currentMatch.getString("teamName1");

                                String image2 = currentMatch.getString("image2");
                                String teamName2 = currentMatch.getString("teamName2");


                                // startat is formatted here, so a non-numeric value throws
                                // NumberFormatException, which is caught below like a JSON error.
                                matches.add(new MatchItem(matchState, matchDay, matchVenue, matchNo, seriesName, matchTime, localTime,
                                                             formatStartTime(startAt), image1, teamName1, image2, teamName2
                                ));
                            }


                            // The placeholder image is shown only when no match was parsed.
                            if (matches.size() != 0) {
                                noDataImage.setVisibility(View.GONE);
                            } else {
                                noDataImage.setVisibility(View.VISIBLE);
                            }

                            upcomingAdapter.notifyDataSetChanged();
                            progressHud.dismiss();
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            upcomingAdapter.notifyDataSetChanged();
                            progressHud.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Handle the error response from the server
                        error.printStackTrace();
                        // On a network or server error only the HUD is dismissed, and the list
                        // stays as it was cleared before sending.
                        progressHud.dismiss();

                    }
                }
        );
        // Add the request to the RequestQueue
        this.requestQueue.add(upcomingRequest);
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, and its only button finishes the
     * host activity, so the user cannot stay on this screen.
     */
    private void showErrorDialog(String title, String message)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.requireContext());
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                getActivity().finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Runs only after both checks in onViewCreated pass. It must create progressHud, noDataImage,
     * matches and upcomingAdapter before calling fetchUpcomingMatches, because the fetch and its
     * callbacks use all four.
     */
    private void setupViews(View view)
    {
        this.seriesId = AppConstants.SERIES_ID;
        this.apiKey = AppConstants.apiKey;

        KProgressHUD hud = KProgressHUD.create(requireContext());
        hud.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setLabel("Please Wait");
        // The user can dismiss the HUD, but nothing here cancels the request, and its callbacks
        // still run.
        hud.setCancellable(true);
        hud.setAnimationSpeed(2);
        hud.setDimAmount(0.5f);
        progressHud = hud;

        noDataImage = view.findViewById(R.id.noDataShowImg);

        // Initialize the RecyclerView object
        matchRecyclerView = view.findViewById(R.id.upcomingMatchRecyclerView);
        matches = new ArrayList<>();
        upcomingAdapter = new UpcomingMatchAdapter(matches, this.requireContext());

        // The wrapper, not upcomingAdapter, is attached to the RecyclerView, yet data changes are
        // signalled on upcomingAdapter.
        recyclerAdapter = AdAdapterWrapper.Builder.create(upcomingAdapter, getActivity()).build();
        matchRecyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        matchRecyclerView.setAdapter(recyclerAdapter);

        fetchUpcomingMatches(this.seriesId, this.apiKey);
    }

    /**
     * Multiplies seconds by 1000 to get milliseconds for Date; each SimpleDateFormat uses the
     * device's default locale and time zone.
     */
    private String formatStartTime(String startTime) {
        long millisSeconds = Long.parseLong(startTime) * 1000;

        String dayPrefix = new SimpleDateFormat("dd").format(new Date(millisSeconds));
        // The day is formatted again and parsed as an int; dd yields 01 to 31, so parseInt gives 1
        // to 31 as ordinalSuffix requires.
        int day = Integer.parseInt(new SimpleDateFormat("dd").format(new Date(millisSeconds)));

        String dateTime = new SimpleDateFormat("MMM, yyyy - hh:mm aa").format(new Date(millisSeconds));

        // For a local day of 3, the result is 03'rd followed by the month, year and 12-hour time
        // with AM or PM.
        return dayPrefix + "'" + this.ordinalSuffix(day) + " " + dateTime;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_upcoming_cbb, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // The queue is created on every view creation, even when a check fails and no request is
        // sent.
        this.requestQueue = Volley.newRequestQueue(this.requireContext());

        // Network is checked before device state; either failure shows a dialog and skips
        // setupViews, which leaves the list, adapter and HUD uncreated.
        if(!NetworkUtils.isNetworkAvailable(this.requireContext()))
        {
            showErrorDialog(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        }
        else
        {
            if(DeviceSecurity.isCompromised())
            {
                showErrorDialog(AppConstants.securityTitle, AppConstants.securityMessage);
            }
            else
            {
                setupViews(view);
            }
        }
    }
}
