/*
 * Shows PlayerItem rows in a RecyclerView and passes row taps to a caller-supplied listener. The
 * caller's list is kept by reference, so the owner can change it and then call
 * notifyDataSetChanged. Each bind takes rank, name, image path, country and rating from the item,
 * puts the site base URL before the image path and hands the strings to the holder. The holder
 * looks up its views and loads the image with Picasso.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.cricket.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingViewHolder> {
    private List<PlayerItem> items;

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }



    public RankingAdapter(List<PlayerItem> myDataset, Context context, RankingAdapter.OnItemClickListener li) {
        items = myDataset;
        listener = li;
    }

    @Override
    public RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.icc_ranking_item_cbb, parent, false);

        // Each holder gets the adapter's listener; a null listener makes taps do nothing.
        return new RankingViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RankingViewHolder holder, final int position) {
        PlayerItem player = items.get(position);
        String playerName = player.getName();
        String imagePath = player.getImage();
        // The rank column shows the item's id value and the points column its rating.
        String playerRank = player.getId();
        String countryName = player.getCountry();
        String playerPoints = player.getRating();
        String imageUrl = "https://www.cricbuzz.com/" + imagePath;
        holder.bindData(playerRank,playerName, imageUrl, countryName, playerPoints);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class RankingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView positionText, nameText, countryText,pointsText;
        CircleImageView playerImage;
        RankingAdapter.OnItemClickListener listener;
        View v;
        public RankingViewHolder(View itemView,RankingAdapter.OnItemClickListener listener) {
            super(itemView);
            this.listener=listener;
            this.v= itemView;
            // The whole row is the click target.
            itemView.setOnClickListener(this);


        }

        public void bindData(String pos, String name,  String imageUrl, String country, String points) {
            // Views are looked up on every bind rather than once in the constructor.
            positionText=v.findViewById(R.id.tvPosition);
            nameText=v.findViewById(R.id.tvPlayerName);
            countryText=v.findViewById(R.id.tvCountry);
            pointsText=v.findViewById(R.id.tvPoints);
            playerImage=v.findViewById(R.id.civPlayerImg);

            nameText.setText(name);
            positionText.setText(pos);
            countryText.setText(country);
            pointsText.setText(points);
            // The launcher icon shows while the image loads.
            com.squareup.picasso.Picasso.get().load(imageUrl).placeholder(R.drawable.ic_launcher_round).into(playerImage);


        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // Passes getAdapterPosition, which is RecyclerView.NO_POSITION (-1) when the row
                // has no current position.
                listener.onItemClick(view, getAdapterPosition());
            }

        }
    }

}
