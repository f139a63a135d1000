/*
 * Shows a menu screen whose cards open the ranking, point table, news and privacy screens, or rate
 * or share the app. onViewCreated checks network availability first and then
 * DeviceSecurity.isCompromised. If either check fails, it shows a non-cancelable alert whose only
 * button finishes the host activity, and no card gets a click listener. Otherwise bindViews looks
 * up each card and attaches its listener. Screen launches go through AdHelper.openActivity, while
 * rating and sharing start their intents directly.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.prinevio.cricket.CBB_activity.CBB_Activit_Privacy_Frame;
import com.prinevio.cricket.CBB_activity.CBB_CricketNewsActivity;
import com.prinevio.cricket.CBB_activity.CBB_ICCRankingManActivity;
import com.prinevio.cricket.CBB_activity.CBB_ICCRankingWomanActivity;
import com.prinevio.cricket.CBB_activity.CBB_PointTableActivity;
import com.prinevio.cricket.CBB_utils.AdHelper;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import com.prinevio.cricket.R;

public class MoreFragment extends Fragment {

    // UI Components
    private ConstraintLayout iccManRankingLayout, iccWomanRankingLayout, aiPredictionLayout, pointTableLayout, cricketNewsLayout, rateAppLayout, shareAppLayout, privacyPolicyLayout;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more_cbb, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The network check comes first, so an offline device sees the no-network alert even when
        // the security check would also fail.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            showAlert(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        } else if (DeviceSecurity.isCompromised()) {
            showAlert(AppConstants.blockedTitle, AppConstants.blockedMessage);
        } else {
            bindViews(view);
        }
    }

    private void bindViews(View view) {
        // Initialize UI components
        iccManRankingLayout = view.findViewById(R.id.iccManRankingClick);
        iccWomanRankingLayout = view.findViewById(R.id.iccWoManRankingClick);
        aiPredictionLayout = view.findViewById(R.id.aiPredictionClick);
        pointTableLayout = view.findViewById(R.id.pointTableClick);
        cricketNewsLayout = view.findViewById(R.id.cricketNewsClick);
        rateAppLayout = view.findViewById(R.id.rateTheAppClick);
        shareAppLayout = view.findViewById(R.id.shareAppClick);
        privacyPolicyLayout = view.findViewById(R.id.privacyPolicyContainer);

        // Add click listeners to cards
        iccManRankingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openIccManRanking();
            }
        });

        iccWomanRankingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openIccWomanRanking();
            }
        });

        // This card gets a listener that does nothing, so a tap is consumed with no effect.
        aiPredictionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No action
            }
        });

        pointTableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPointTable();
            }
        });

        cricketNewsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCricketNews();
            }
        });

        rateAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateApp();
            }
        });

        shareAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
            }
        });

        privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other launches, this one builds the intent from getActivity() rather
                // than requireContext(). Both routes end in AdHelper.openActivity.
                Intent intent = new Intent(getActivity(), CBB_Activit_Privacy_Frame.class);
                AdHelper.openActivity(getActivity(), intent);
            }
        });
    }

    // Function to open ICC Man Ranking Activity
    private void openIccManRanking() {
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // card is tapped.
        Intent intent = new Intent(requireContext(), CBB_ICCRankingManActivity.class);
        AdHelper.openActivity(getActivity(), intent);
    }

    // Function to open ICC Woman Ranking Activity
    private void openIccWomanRanking() {
        Intent intent = new Intent(requireContext(), CBB_ICCRankingWomanActivity.class);
        AdHelper.openActivity(getActivity(), intent);
    }

    // Function to open Point Table Activity
    private void openPointTable() {
        Intent intent = new Intent(requireContext(), CBB_PointTableActivity.class);
        AdHelper.openActivity(getActivity(), intent);
    }

    // Function to open Cricket News Activity
    private void openCricketNews() {
        Intent intent = new Intent(requireContext(), CBB_CricketNewsActivity.class);
        AdHelper.openActivity(getActivity(), intent);
    }

    // Function to rate the app
    public void rateApp() {
        // Tries the store app first through a market: URI. When no activity can handle that URI,
        // ActivityNotFoundException leads to the fallback, which opens the store's web page
        // instead.
        try {
            // getActivity() returns null if the fragment is detached, and getPackageName would
            // then throw.
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName()));
            startActivity(rateIntent);
        } catch (ActivityNotFoundException ex) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName()));
            startActivity(webIntent);
        }
    }

    // Function to share the app
    private void shareApp() {
        Intent share = new Intent(Intent.ACTION_SEND);
        // The shared text is shareMessage followed directly by shareUrl, with no separator added
        // here, and is sent as plain text.
        share.putExtra(Intent.EXTRA_TEXT, NetworkUtils.shareMessage + NetworkUtils.shareUrl);
        share.setType("text/plain");
        // The chooser lets the user pick any app that accepts ACTION_SEND with text/plain.
        startActivity(Intent.createChooser(share, "Share Using"));
    }

    // Show an alert dialog
    private void showAlert(String title, String message) {
        // setCancelable(false) blocks dismissal by back press or outside touch, so the button that
        // finishes the activity is the only way out of the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getActivity().finish();
                    }
                })
                .show();
    }
}
