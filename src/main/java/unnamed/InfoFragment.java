package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prinevio.cricket.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The player profile's first page: the name and picture of the player chosen in a ranking, as
 * the ranking row hands them over in AppConstants.
 */
public class InfoFragment extends Fragment {

    /**
     * The name and image URL are read from the static AppConstants fields when the view is
     * created, so they must be set before this fragment is shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_info_cbb, container, false);
        TextView nameText = view.findViewById(R.id.tvPlayerName);
        CircleImageView playerImage = view.findViewById(R.id.civPlayerImg);
        nameText.setText(AppConstants.playerName);
        // The launcher icon stays in the circle until the picture loads.
        Picasso.get().load(AppConstants.playerImageUrl).placeholder(R.drawable.ic_launcher_round).into(playerImage);
        return view;
    }
}
