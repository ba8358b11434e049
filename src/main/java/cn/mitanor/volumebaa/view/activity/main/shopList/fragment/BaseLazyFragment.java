package cn.mitanor.volumebaa.view.activity.main.shopList.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Fragment for a ViewPager page that loads its data lazily: fetchData runs once per created view,
 * when that view is ready and the page is visible to the user.
 */
public abstract class BaseLazyFragment extends Fragment {
    private boolean isViewInitiated;
    private boolean isDataInitiated;

    /**
     * Creates clazz through its no-argument constructor and gives it args.
     */
    public static <T extends Fragment> T getInstance(Class<T> clazz, Bundle args) {
        try {
            T fragment = clazz.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public abstract void fetchData();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        prepareFetchData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view gets its data again.
        isViewInitiated = false;
        isDataInitiated = false;
    }

    private void prepareFetchData() {
        if (isViewInitiated && getUserVisibleHint() && !isDataInitiated) {
            isDataInitiated = true;
            fetchData();
        }
    }
}
