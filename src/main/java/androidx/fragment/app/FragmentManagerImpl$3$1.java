package androidx.fragment.app;

class FragmentManagerImpl$3$1 implements Runnable {

    final FragmentManagerImpl$3 this$1;

    FragmentManagerImpl$3$1(FragmentManagerImpl$3 fragmentManagerImpl$3) {
        this.this$1 = fragmentManagerImpl$3;
    }

    @Override
    public void run() {
        // Runs only while the fragment still holds a value from c(); clearing it with O(null)
        // first means a second posting of this runnable does nothing.
        if (this.this$1.val$b.c() != null) {
            this.this$1.val$b.O(null);
            FragmentManagerImpl fragmentManagerImpl = this.this$1.this$0;
            Fragment fragment = this.this$1.val$b;
            fragmentManagerImpl.M(fragment, fragment.j(), 0, 0, false);
        }
    }
}
