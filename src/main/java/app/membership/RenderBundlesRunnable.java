/*
 * Rebinds the fragment's plan cards from memberBundles when run, and does nothing once the
 * fragment has no context.
 */
package app.membership;

class RenderBundlesRunnable implements Runnable {
    final SubscriptionFragment  fragment;

    RenderBundlesRunnable( SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {

        if(fragment.getContext() == null){
            return;
        }
        fragment.renderBundles(fragment.memberBundles);
    }
}
