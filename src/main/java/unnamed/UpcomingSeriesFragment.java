/*
 * Shows upcoming matches in a list. onViewCreated checks the network first and DeviceSecurity
 * second; if either check fails, a dialog whose OK closes the activity is shown and nothing is
 * loaded. Otherwise initViews sets up the HUD and a matches list owned by this fragment. It passes
 * that list to an UpcomingMatchAdapter wrapped by AdAdapterWrapper, then starts loadSchedule.
 * loadSchedule POSTs with Volley, appends the parsed items to the same list, toggles the
 * empty-state text and notifies the adapter.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import com.prinevio.cricket.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpcomingSeriesFragment extends Fragment{
    private AdAdapterWrapper concatAdapter;
    private RecyclerView scheduleRecycler;
    private TextView errorText;
    private com.kaopiz.kprogresshud.KProgressHUD progressHud;
    private String schedulePath, scheduleType;
    private RequestQueue requestQueue;
    private List<MatchItem> matches;
    private UpcomingMatchAdapter matchAdapter;

    /**
     * Ordinal suffix for a day of month from 1 to 31; any other value fails the precondition with
     * IllegalArgumentException. Days 11 to 13 are handled before the last-digit switch, so 11
     * gives "th" and not "st". For example 22 % 10 = 2 gives "nd", and 13 gives "th".
     */
    private String daySuffix(int n) {
        com.google.android.gms.common.internal.Preconditions.checkArgument(n >= 1 && n <= 31, "illegal day of month: " + n);
        if (n >= 11 && n <= 13) {
            return "th";
        }
        switch (n % 10) {
            case 1:  return "st";
            case 2:  return "nd";
            case 3:  return "rd";
            default: return "th";
        }
    }

    private void loadSchedule(String path, String type){
        progressHud.show();
        // The list is cleared before the request so a reload does not add to old rows; the adapter
        // is only notified once the response has been parsed.
        matches.clear();
        // Method 1 is Volley's Request.Method.POST; the body comes from ApiUrls.buildBody with the
        // schedule type.
        JsonObjectRequest loadScheduleRequest = new JsonObjectRequest(1,
                ApiUrls.buildUrl(path), ApiUrls.buildBody(type, AppConstants.SCHEDULE_PARAM),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray jsonArray = response.getJSONArray("upcoming");
                            for (int i = 0; i<jsonArray.length(); i++) {
                                JSONObject scheduleObject = jsonArray.getJSONObject(i);

                                // getString throws JSONException for a missing key in any item,
                                // which jumps to the catch. The HUD is dismissed there, and
                                // notifyDataSetChanged is not called for that response.
                                String status = scheduleObject.getString("status");
                                String day = scheduleObject.getString("day");
                                String venue = scheduleObject.getString("vanue");
                                String subTitle = scheduleObject.getString("subtitle");
                                String seriesName = scheduleObject.getString("series_name");
                                String time = scheduleObject.getString("time");
                                String localTime = scheduleObject.getString("localTime");
                                String startAt = scheduleObject.getString("startat");

                                matches.add(new MatchItem(status, day, venue, subTitle, seriesName,
                                        time, localTime, formatStartTime(startAt), scheduleObject.getString("image1"),
                                        scheduleObject.getString("teamName1"), scheduleObject.getString("image2"),
                                        scheduleObject.getString("teamName2")));
                            }

                            // The error text doubles as the empty-state message and is shown only
                            // when the response held no items.
                            if (matches.size() != 0) {
                                errorText.setVisibility(View.GONE);
                            } else {
                                errorText.setVisibility(View.VISIBLE);
                            }

                            matchAdapter.notifyDataSetChanged();
                            progressHud.dismiss();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressHud.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure is only logged and the HUD dismissed, so the list stays as
                // cleared at the start of the load.
                error.printStackTrace();
                progressHud.dismiss();
            }
        });

        requestQueue.add(loadScheduleRequest);
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out, and OK finishes the host
     * activity.
     */
    private void showErrorDialog(String title, String msg){
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });
        builder.show();
    }

    private void initViews(View view){
        schedulePath = AppConstants.UPCOMING_PATH;
        scheduleType = AppConstants.SCHEDULE_TYPE;
        progressHud = com.kaopiz.kprogresshud.KProgressHUD.create(requireContext())
                .setBackgroundColor(getResources().getColor(R.color.colorPrimary))
                .setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please Wait")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        errorText = view.findViewById(R.id.errorTV);
        scheduleRecycler = view.findViewById(R.id.keyScheduleRcvView);
        matches = new ArrayList<>();
        matchAdapter = new UpcomingMatchAdapter(matches, requireContext());

        // The RecyclerView gets the wrapper, while loadSchedule notifies the inner matchAdapter
        // that shares the matches list.
        concatAdapter = AdAdapterWrapper.Builder.create(matchAdapter, getActivity()).build();
        scheduleRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        scheduleRecycler.setAdapter(concatAdapter);

        // The load runs last because its callbacks use the HUD, the error text, the list and the
        // adapter set up above.
        loadSchedule(schedulePath, scheduleType);
    }

    /**
     * startAt (epoch seconds) becomes milliseconds. The two-digit "dd" day is parsed back to an
     * int for its suffix, so "03" becomes 3 and then "rd". The result is "03'rd " followed by the
     * "MMM, yyyy - hh:mm aa" text, in the default locale and time zone.
     */
    private String formatStartTime(String startAt){
        long timestamp = Long.parseLong(startAt) * 1000;
        String day = new SimpleDateFormat("dd").format(new Date(timestamp));
        String suffix = daySuffix(Integer.parseInt(new SimpleDateFormat("dd").format(new Date(timestamp))));
        String startTime = new SimpleDateFormat("MMM, yyyy - hh:mm aa").format(new Date(timestamp));
        return day+"'"+suffix+" "+startTime;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_key_schedule_cbb, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A new Volley queue is created on every view creation, before the checks, so it exists
        // whichever branch runs.
        requestQueue = Volley.newRequestQueue(requireContext());
        if(!NetworkUtils.isNetworkAvailable(requireContext())){
            showErrorDialog(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        } else {
            // The security check runs only after the network check has passed.
            if(DeviceSecurity.isCompromised()){
                showErrorDialog(AppConstants.securityTitle, AppConstants.securityMessage);
            } else {
                initViews(view);
            }
        }
    }
}
