// Stand-in for the maker's lib_utils EmptyItemAnimator (not served): a RecyclerView item animator that animates nothing.
package spa.lyh.cn.lib_utils.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** Every change shows at once, so rows do not flash when the list is refreshed. */
public class EmptyItemAnimator extends RecyclerView.ItemAnimator {

    @Override
    public boolean animateDisappearance(@NonNull RecyclerView.ViewHolder holder, @NonNull ItemHolderInfo pre, @Nullable ItemHolderInfo post) {
        dispatchAnimationFinished(holder);
        return false;
    }

    @Override
    public boolean animateAppearance(@NonNull RecyclerView.ViewHolder holder, @Nullable ItemHolderInfo pre, @NonNull ItemHolderInfo post) {
        dispatchAnimationFinished(holder);
        return false;
    }

    @Override
    public boolean animatePersistence(@NonNull RecyclerView.ViewHolder holder, @NonNull ItemHolderInfo pre, @NonNull ItemHolderInfo post) {
        dispatchAnimationFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(@NonNull RecyclerView.ViewHolder oldHolder, @NonNull RecyclerView.ViewHolder newHolder, @NonNull ItemHolderInfo pre, @NonNull ItemHolderInfo post) {
        dispatchAnimationFinished(oldHolder);
        if (newHolder != oldHolder) {
            dispatchAnimationFinished(newHolder);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder item) {
    }

    @Override
    public void endAnimations() {
    }

    @Override
    public boolean isRunning() {
        return false;
    }
}
