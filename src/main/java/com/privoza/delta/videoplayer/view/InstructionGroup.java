/*
 * Holds, for each side of a view, one of three inset instructions: none, padding or margin. The
 * Builder starts every side at NONE, each setter returns the builder so calls chain, and build
 * copies the four sides into a group whose fields cannot change.
 */
package com.privoza.delta.videoplayer.view;

/**
 * How a view takes the window insets on each side: {@link #NONE}, {@link #PADDING} or
 * {@link #MARGIN}.
 */
public class InstructionGroup {

    public static final int NONE = 0;
    public static final int PADDING = 1;
    public static final int MARGIN = 2;

    public final int top;
    public final int left;
    public final int right;
    public final int bottom;

    /**
     * Package-private, so code outside this package makes groups only through Builder.
     */
    InstructionGroup(int top, int left, int right, int bottom) {
        this.top = top;
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Sides that are not set take no inset.
     */
    public static class Builder {
        private int top = NONE;
        private int left = NONE;
        private int right = NONE;
        private int bottom = NONE;

        public Builder top(int instruction) {
            this.top = instruction;
            return this;
        }

        public Builder left(int instruction) {
            this.left = instruction;
            return this;
        }

        public Builder right(int instruction) {
            this.right = instruction;
            return this;
        }

        public Builder bottom(int instruction) {
            this.bottom = instruction;
            return this;
        }

        /**
         * Each call makes a new group from the sides set so far, so one builder can make several
         * groups.
         */
        public InstructionGroup build() {
            return new InstructionGroup(top, left, right, bottom);
        }
    }
}
