package com.privoza.delta.commonuilib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class FragmentUtils {
    /**
     * Returns the parent of the given {@link Fragment} that is an instance of {@code T}.
     * The parent fragment is checked first; if it isn't of the desired type, the hosting
     * {@link android.app.Activity} is checked.
     *
     * @param parentClass the {@link Class} of the desired parent of the given {@link Fragment}.
     *
     * @return the parent fragment or activity as an instance of {@code T}, or null.
     */
    @Nullable
    public static <T> T getParent(@NonNull Fragment fragment, @NonNull Class<T> parentClass) {
        Fragment parentFragment = fragment.getParentFragment();
        // isInstance is false for null, so a fragment with no parent falls through to the activity
        // check.
        if (parentClass.isInstance(parentFragment)) {
            return (T) parentFragment;
        }

        // getActivity() is null when the fragment is detached, and that case also ends in
        // returning null.
        if (parentClass.isInstance(fragment.getActivity())) {
            return (T) fragment.getActivity();
        }

        return null;
    }
}
