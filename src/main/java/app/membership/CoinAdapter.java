/*
 * Shows purchasable coin bundles in a RecyclerView, one row per CoinBundle taken by position from
 * the list passed in. onCreateViewHolder inflates a row and wraps it in CoinViewHolder, which
 * caches the row's views and handles clicks on its container. onBindViewHolder then fills those
 * views through bindCoinBundle, which loads the bundle image at a fixed pixel size. A click pulses
 * the row's icon, stops the pulse on the icon animated before it, and passes the container view
 * and row position to the listener given at construction.
 */
package app.membership;

import dalsavia.com.weltelix.R;
import listeners.OnItemClickListener;
import app.support.ImageLoader2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

import dalsavia.com.weltelix.models.CoinBundle;

public class CoinAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Read by position and cast to CoinBundle when binding, so every element must be a CoinBundle.
     * getItemCount reads this list's size on each call.
     */
    private final List bundles;
    private final OnItemClickListener listener;
    private final int imageSize;

    /**
     * The pixel size is rounded by adding 0.5 before the int cast: density 1.5 gives 120.5, stored
     * as 120, and density 2.75 gives 220.5, stored as 220.
     */
    public CoinAdapter(Context context, List bundles, OnItemClickListener listener) {
        this.context = context;
        this.bundles = bundles;
        this.listener = listener;
        // 80dp converted to pixels
        this.imageSize = (int)(80 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class CoinViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final OnItemClickListener listener;
        private final Context context;
        /**
         * Static, so it is shared by every holder of every CoinAdapter, and only one icon is
         * tracked as pulsing at a time. It is held weakly, so this field does not keep a detached
         * ImageView alive.
         */
        private static WeakReference<ImageView> lastAnimatedImage;
        private ImageView image;
        private TextView coinsView;
        private TextView descriptionView;
        private TextView amountView;
        private RelativeLayout container;

        public CoinViewHolder(View itemView, Context context, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            this.context = context;
            this.image = itemView.findViewById(R.id.icon);
            this.coinsView = itemView.findViewById(R.id.coins_text);
            this.descriptionView = itemView.findViewById(R.id.text_heading);
            this.amountView = itemView.findViewById(R.id.amount_text);
            this.container = itemView.findViewById(R.id.coin_container);
            // Only the container gets this holder as its click listener, which is why onClick
            // checks for the container id.
            this.container.setOnClickListener(this);
        }

        static TextView getAmountView(CoinAdapter.CoinViewHolder coinViewHolder) {
            return coinViewHolder.amountView;
        }

        static RelativeLayout getContainer(CoinAdapter.CoinViewHolder coinViewHolder) {
            return coinViewHolder.container;
        }

        static TextView getCoinsView(CoinAdapter.CoinViewHolder coinViewHolder) {
            return coinViewHolder.coinsView;
        }

        static TextView getDescriptionView(CoinAdapter.CoinViewHolder coinViewHolder) {
            return coinViewHolder.descriptionView;
        }

        static ImageView getImageView(CoinAdapter.CoinViewHolder coinViewHolder) {
            return coinViewHolder.image;
        }

        /**
         * Clears the animation on the previously tracked icon, if it still exists, before tracking
         * the new one. Clicking the same icon twice clears its running pulse and then restarts it.
         */
        private void setLastAnimated(ImageView imageView) {
            ImageView last = lastAnimatedImage != null ? lastAnimatedImage.get() : null;
            if (last != null) {
                last.clearAnimation();
            }
            lastAnimatedImage = new WeakReference<>(imageView);
        }

        private void animateImage(ImageView imageView, int animationResId) {
            setLastAnimated(imageView);
            imageView.startAnimation(AnimationUtils.loadAnimation(this.context, animationResId));
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.coin_container) {
                animateImage(this.image, dalsavia.com.weltelix.R.anim.coin_pulse); // 0x7f01000c: aapt keeps type 0x01 for attr
                // getLayoutPosition gives the row's position in the latest layout. The view passed
                // on is the container, whose tag bindCoinBundle sets to the bundle id.
                this.listener.onItemClick(view, this.getLayoutPosition());
            }
        }
    }
    /**
     * The image is requested as an imageSize square. The coins text is the count, a space and the
     * localized coins string, so 500 becomes "500 coins" when that string is "coins". The
     * container tag is the bundle id, which CoinStoreFragment reads back from the clicked view to
     * find the product to buy.
     */
    public void bindCoinBundle(CoinAdapter.CoinViewHolder coinViewHolder, int position) {
        CoinBundle coinBundle = (CoinBundle)this.bundles.get(position);
        Context context = this.context;
        String imageUrl = coinBundle.getImage();
        ImageView imageView = CoinViewHolder.getImageView(coinViewHolder);
        int size = this.imageSize;
        ImageLoader2.loadUrlImageResized(context, imageUrl, imageView, size, size);
        CoinAdapter.CoinViewHolder.getCoinsView(coinViewHolder).setText(new StringBuilder().append(coinBundle.getTotalCoins()).append(" ").append(this.context.getString(R.string.coins)).toString());
        CoinAdapter.CoinViewHolder.getDescriptionView(coinViewHolder).setText(coinBundle.getDesc());
        CoinViewHolder.getAmountView(coinViewHolder).setText(coinBundle.getAmount());
        CoinViewHolder.getContainer(coinViewHolder).setTag(coinBundle.getId());
    }

    @Override
    public CoinAdapter.CoinViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself. The same context and
        // listener go to every holder.
        return new CoinAdapter.CoinViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_coin_pack, viewGroup, false), this.context, this.listener);
    }

    @Override
    public int getItemCount() {
        return this.bundles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindCoinBundle((CoinAdapter.CoinViewHolder)holder, position);
    }
}
