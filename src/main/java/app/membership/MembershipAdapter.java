/*
 * Shows membership offers in a RecyclerView, one row per MembershipOffer taken by position from
 * the list passed in. onCreateViewHolder inflates a row into MembershipViewHolder, which caches
 * its title and description views. onBindViewHolder casts the holder and delegates to bindOffer.
 * Rows have no click handling.
 */
package app.membership;

import dalsavia.com.weltelix.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dalsavia.com.weltelix.models.MembershipOffer;

public class MembershipAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List offers;

    public MembershipAdapter(Context context, List offers) {
        this.context = context;
        this.offers = offers;
    }

    public static class MembershipViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView descriptionView;

        public MembershipViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.text_meta);
            this.descriptionView = itemView.findViewById(R.id.text_heading);
        }

        static TextView getDescriptionView(MembershipAdapter.MembershipViewHolder membershipViewHolder) {
            return membershipViewHolder.descriptionView;
        }

        static TextView getTitleView(MembershipAdapter.MembershipViewHolder membershipViewHolder) {
            return membershipViewHolder.titleView;
        }
    }
    /**
     * The description text is set, but the view is then hidden with GONE on every bind. Rows
     * therefore show only the title, and the hidden view takes no layout space. Because rows are
     * recycled, showing descriptions for some offers would need a matching setVisibility call here
     * for every row.
     */
    public void bindOffer(MembershipAdapter.MembershipViewHolder membershipViewHolder, int position) {
        MembershipOffer membershipOffer = (MembershipOffer)this.offers.get(position);
        MembershipAdapter.MembershipViewHolder.getTitleView(membershipViewHolder).setText(membershipOffer.getTitle());
        MembershipAdapter.MembershipViewHolder.getDescriptionView(membershipViewHolder).setText(membershipOffer.getDesc());
        MembershipAdapter.MembershipViewHolder.getDescriptionView(membershipViewHolder).setVisibility(View.GONE);
    }

    @Override
    public MembershipAdapter.MembershipViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MembershipAdapter.MembershipViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_membership_offer, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // Read from the caller's list on each call, so the row count follows that list.
        return this.offers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindOffer((MembershipAdapter.MembershipViewHolder)holder, position);
    }
}
