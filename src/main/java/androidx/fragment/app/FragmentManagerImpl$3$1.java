package androidx.fragment.app;

class FragmentManagerImpl$3$1 implements Runnable {

    final FragmentManagerImpl$3 this$1;

    FragmentManagerImpl$3$1(FragmentManagerImpl$3 fragmentManagerImpl$3) {
        this.this$1 = fragmentManagerImpl$3;
    }

    @Override
    public void run() {
        // Runs only while the fragment is still animating away; clearing that first means a
        // second posting of this runnable does nothing.
        if (this.this$1.val$fragment.getAnimatingAway() != null) {
            this.this$1.val$fragment.setAnimatingAway(null);
            Fragment fragment = this.this$1.val$fragment;
            this.this$1.this$0.moveToState(fragment, fragment.getStateAfterAnimating(), 0, 0, false);
        }
    }
}
