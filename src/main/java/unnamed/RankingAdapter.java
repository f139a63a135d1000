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
        parent.getContext();

        RankingViewHolder rankingViewHolder=
                new RankingViewHolder(view, listener);
        return rankingViewHolder;
    }

    @Override
    public void onBindViewHolder(RankingViewHolder holder, final int position) {
        PlayerItem categories = items.get(position);
        String playerName = categories.getName();
        String playerUrl = categories.getImage();
        String playerRank = categories.getId();
        String countryName = categories.getCountry();
        String playerPoints = categories.getRating();
        String ImgLink = "https://www.cricbuzz.com/" + playerUrl;
        holder.bindData(playerRank,playerName, ImgLink, countryName, playerPoints);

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
            itemView.setOnClickListener(this);


        }

        public void bindData(String pos, String name,  String imageUrl, String country, String points) {
            positionText=(TextView)v.findViewById(R.id.tvPosition);
            nameText=(TextView)v.findViewById(R.id.tvPlayerName);
            countryText=(TextView)v.findViewById(R.id.tvCountry);
            pointsText=(TextView)v.findViewById(R.id.tvPoints);
            playerImage=(CircleImageView)v.findViewById(R.id.civPlayerImg);

            nameText.setText(name);
            positionText.setText(pos);
            countryText.setText(country);
            pointsText.setText(points);
            com.squareup.picasso.Picasso.get().load(imageUrl).placeholder(R.drawable.ic_launcher_round).into(playerImage);


        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClick(view, getAdapterPosition());
            }

        }
    }

}
