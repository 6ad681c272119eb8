/*
 * Binds a list of LeagueData rows to RecyclerView rows that show rank, name, points, medal counts,
 * level, progress toward the league maximum and an avatar. onCreateViewHolder inflates a row and
 * captures the hosting Activity, which bindItem then uses for resources, strings and image
 * loading. onBindViewHolder forwards to bindItem. A tap on a row background reaches the listener
 * passed in, along with the row position.
 */
package app.league.ui;

import listeners.OnItemClickListener;
import enums.AppMode;
import app.repository.AppState;
import app.support.ImageLoader2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import dalsavia.com.weltelix.DB.Common.LeagueData;
import dalsavia.com.weltelix.R;

public class LeagueAdapter extends RecyclerView.Adapter {

    /**
     * Set from the parent's context on each onCreateViewHolder call, so that context must be an
     * Activity; bindItem reads it, and RecyclerView creates a holder before binding it.
     */
    private Activity activity;
    /**
     * Raw list of LeagueData held by reference; null counts as zero items.
     */
    private List leagues;
    /**
     * Id of the viewing user; the row with this id gets its own background.
     */
    private String userId;

    private final OnItemClickListener clickListener;

    public LeagueAdapter(List leagues, String id, OnItemClickListener onItemClickListener) {
        new ArrayList<>();
        this.leagues = leagues;
        userId = id;
        clickListener = onItemClickListener;
    }

    public static class LeagueViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView rankView;
        private TextView nameView;
        private TextView pointsView;
        private TextView maxPointsView;
        private TextView performanceView;
        private ProgressBar progressBar;

        private TextView bronzeView;
        private TextView silverView;
        private TextView goldView;
        private TextView diamondView;
        private TextView upsView;
        private TextView downsView;
        private TextView levelView;
        private TextView leagueLabelView;
        private ConstraintLayout layout;
        private final OnItemClickListener clickListener;


        private ImageView avatarView;

        /**
         * Views are looked up once here so binding does not search the hierarchy again; only the
         * row background receives clicks.
         */
        public LeagueViewHolder(View v, OnItemClickListener itemClickListener) {
            super(v);
            clickListener = itemClickListener;
            layout = (ConstraintLayout) v.findViewById(R.id.row_bg);
            layout.setOnClickListener(this);

            rankView = (TextView) v.findViewById(R.id.rl_rank);
            nameView = (TextView) v.findViewById(R.id.rl_name);

            progressBar = (ProgressBar) v.findViewById(R.id.rl_bar);

            pointsView = (TextView) v.findViewById(R.id.rl_points);
            maxPointsView = (TextView) v.findViewById(R.id.rl_full_points);

            bronzeView = (TextView) v.findViewById(R.id.rl_bronze);
            silverView = (TextView) v.findViewById(R.id.rl_silber);
            goldView = (TextView) v.findViewById(R.id.rl_gold);
            diamondView = (TextView) v.findViewById(R.id.rl_diamond);

            upsView = (TextView) v.findViewById(R.id.rl_ups);
            downsView = (TextView) v.findViewById(R.id.rl_downs);
            levelView = (TextView) v.findViewById(R.id.rl_level);

            performanceView = (TextView) v.findViewById(R.id.rl_performance);
            leagueLabelView = (TextView) v.findViewById(R.id.rl_performance_label);

            avatarView = (ImageView) v.findViewById(R.id.rl_avatar);
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked view and the holder's layout position at tap time, so the
            // listener can check the view id and index the list.
            clickListener.onItemClick(view, getLayoutPosition());
        }
    }

    public void bindItem(LeagueViewHolder holder, int position) {
        LeagueData data = (LeagueData) leagues.get(position);
        // Objects.equals lets either id be null without throwing; each background drawable is
        // resolved by resource name at run time through getIdentifier.
        if (Objects.equals(userId, data.getUserID())) {
            int id = activity.getResources().getIdentifier("row_league_bg_user", "drawable", activity.getPackageName());
            holder.layout.setBackground(ContextCompat.getDrawable(activity, id));
        } else {
            int id = activity.getResources().getIdentifier("row_league_bg", "drawable", activity.getPackageName());
            holder.layout.setBackground(ContextCompat.getDrawable(activity, id));
        }

        // Rank comes from list order, not from the data: position 0 shows 1.
        holder.rankView.setText(String.format("%d", position + 1));

        holder.nameView.setText(data.getUsername());

        holder.pointsView.setText(String.format("%d", data.getPoints()));
        // The maximum carries a min suffix, so 60 shows as 60min.
        holder.maxPointsView.setText(String.format("%dmin", data.getCurrentLeagueMaxPoints()));

        // The label depends on the app-wide current tab: the home tab gets the points-only label
        // and any other tab the league label.
        if (AppState.getInstance().getTab() == AppMode.HOME) {
            holder.leagueLabelView.setText(activity.getString(R.string.league_display_points_only));
        } else {
            holder.leagueLabelView.setText(activity.getString(R.string.label_league));

        }
        holder.performanceView.setText(String.format("%d", data.getPerformancePoints()));

        holder.levelView.setText(String.format("%d", data.getUserCurrentLevel()));

        holder.bronzeView.setText(String.format("%d", data.getBronzeCount()));
        holder.silverView.setText(String.format("%d", data.getSilverCount()));
        holder.goldView.setText(String.format("%d", data.getGoldCount()));
        holder.diamondView.setText(String.format("%d", data.getDiamondCount()));
        holder.upsView.setText(String.format("%d", data.getUpsCount()));
        holder.downsView.setText(String.format("%d", data.getDownsCount()));

        // Progress is a truncated integer percentage of the league maximum: 45 of 60 gives 4500 /
        // 60 = 75. A zero maximum yields 0 instead of dividing by zero.
        int result = data.getCurrentLeagueMaxPoints() == 0 ? 0 : (data.getPoints() * 100 / data.getCurrentLeagueMaxPoints());
        holder.progressBar.setProgress(result);

        String path = "https://media.example/images/level/" + data.getAvatar();
        // The avatar value is appended to a fixed base path and loaded into the row image, with
        // the activity as context.
        ImageLoader2.loadUrlImage(activity, path, holder.avatarView);

    }

    @Override
    public LeagueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Captures the Activity that bindItem needs later; the cast fails if the RecyclerView sits
        // under a context that is not an Activity.
        activity = (Activity) context;
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = inflater.inflate(R.layout.row_league, parent, false);
        return new LeagueViewHolder(v, clickListener);
    }

    @Override
    public int getItemCount() {
        if (leagues == null) {
            return 0;
        }
        return leagues.size();
    }

    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LeagueViewHolder h = (LeagueViewHolder) holder;
        bindItem(h, position);
    }
}
