package com.privoza.delta.videoplayer.view;

/**
 * Which child of a {@link VideoPlayerLayout} takes the window insets, and how, in portrait and in
 * landscape. Two instructions for the same view are equal, whatever their sides say.
 */
public class InsetViewInstructions {

    public final int viewId;
    public final InstructionGroup portrait;
    public final InstructionGroup landscape;

    InsetViewInstructions(int viewId, InstructionGroup portrait, InstructionGroup landscape) {
        this.viewId = viewId;
        this.portrait = portrait;
        this.landscape = landscape;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return viewId == ((InsetViewInstructions) o).viewId;
    }

    @Override
    public int hashCode() {
        return viewId;
    }

    /**
     * An orientation that is not set takes no inset.
     */
    public static class Builder {
        private final int viewId;
        private InstructionGroup portrait = new InstructionGroup.Builder().build();
        private InstructionGroup landscape = new InstructionGroup.Builder().build();

        public Builder(int viewId) {
            this.viewId = viewId;
        }

        public Builder setPortrait(InstructionGroup portrait) {
            this.portrait = portrait;
            return this;
        }

        public Builder setLandscape(InstructionGroup landscape) {
            this.landscape = landscape;
            return this;
        }

        public InsetViewInstructions build() {
            return new InsetViewInstructions(viewId, portrait, landscape);
        }
    }
}
