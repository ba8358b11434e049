/*
 * Subclass that adds nothing: it forwards all five constructor arguments to
 * StoreEvaluationAdapter, so binding, the parallel-list rule and click routing are identical.
 */
package cn.mitanor.volumebaa.view.adapter;

import android.support.v4.app.FragmentActivity;

import cn.mitanor.volumebaa.bean.EvaluationManagementBean;

import java.util.List;
import java.util.Map;

/**
 * The all-reviews list; same rows, keys and clicks as StoreEvaluationAdapter.
 */
public class StoreEvaluationAdapter1 extends StoreEvaluationAdapter {
    public StoreEvaluationAdapter1(FragmentActivity context, List<List<EvaluationManagementBean.ImageBean>> imageBeans,
                                   List<Map<String, Object>> list, StroePhotoAdapter.PhotoListener photoListener, Click click) {
        super(context, imageBeans, list, photoListener, click);
    }
}
