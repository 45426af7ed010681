package com.zx.edu.aitorganization.organization.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.home.CourseTypeEntity;
import com.zx.edu.aitorganization.entity.home.SearchResultModel;
import com.zx.edu.aitorganization.entity.vo.CopyRightCourseListVO;
import com.zx.edu.aitorganization.organization.adapter.CopyRightCourseAdapter;
import com.zx.edu.aitorganization.organization.adapter.HomeCourseAdapter;
import com.zx.edu.aitorganization.organization.adapter.TeacherSearchListAdapter;
import com.zx.edu.aitorganization.organization.ui.activity.CopyRightListActivity;
import com.zx.edu.aitorganization.organization.ui.activity.CourseDetailActivity;
import com.zx.edu.aitorganization.organization.ui.activity.CoursesListActivity;
import com.zx.edu.aitorganization.organization.ui.activity.TeachersListActivity;

public class SearchResultAdapter extends BaseQuickAdapter<SearchResultModel, BaseViewHolder> {

    public SearchResultAdapter() {
        // Passes null as the initial data, so no rows show until data is set on the adapter later.
        super(null);
        // The row type is read from the model itself, so every item must carry one of the
        // three registered types.
        setMultiTypeDelegate(new MultiTypeDelegate<SearchResultModel>() {
            @Override
            protected int getItemType(SearchResultModel searchResultModel) {
                return searchResultModel.getItemType();
            }
        });

        getMultiTypeDelegate().registerItemType(SearchResultModel.TEACHER, R.layout.item_organ_search_result)
                .registerItemType(SearchResultModel.BEST_COURSE, R.layout.item_organ_search_result)
                .registerItemType(SearchResultModel.COPYRIGHT_COURSE, R.layout.item_organ_search_copyright);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultModel item) {
        // An item type other than these three falls through and the recycled row keeps whatever a
        // previous bind left in it.
        switch (item.getItemType()) {
            case SearchResultModel.TEACHER:
                renderTeacher(helper, item);
                break;
            case SearchResultModel.BEST_COURSE:
                renderBestCourse(helper, item);
                break;
            case SearchResultModel.COPYRIGHT_COURSE:
                renderCopyrightCourse(helper, item);
                break;
        }
    }

    /**
     * Builds a new TeacherSearchListAdapter on every bind, so a recycled row never keeps the
     * previous item's teachers. item.teacher must be non-null, because its data field is read
     * directly.
     */
    private void renderTeacher(BaseViewHolder helper, SearchResultModel item) {
        helper.setText(R.id.title, "讲师");

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Lets the nested list skip relayout of itself when only its adapter contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new TeacherSearchListAdapter(item.teacher.data));

        helper.getView(R.id.more_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the adapter's mContext here, while the other two sections start their list
                // screens from the clicked view's context.
                TeachersListActivity.start(mContext, true);
            }
        });
    }

    /**
     * Converts item.teacherCourse into CourseVO rows with CourseVO.transForm and shows them in a
     * fresh HomeCourseAdapter. Tapping a course opens its detail screen with the course id.
     */
    private void renderBestCourse(BaseViewHolder helper, SearchResultModel item) {
        helper.setText(R.id.title, "精品课程");
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        HomeCourseAdapter homeCourseAdapter = new HomeCourseAdapter();
        recyclerView.setAdapter(homeCourseAdapter);

        // setNewData replaces the nested adapter's list and notifies the RecyclerView it was just
        // attached to.
        homeCourseAdapter.setNewData(CourseTypeEntity.CourseVO.transForm(item.teacherCourse));
        homeCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseTypeEntity.CourseVO course = (CourseTypeEntity.CourseVO) adapter.getItem(position);
                // getItem returns null for a position outside the current data, and the tap is
                // then ignored instead of opening a detail screen.
                if (course == null) return;
                CourseDetailActivity.start(mContext, course.id, true);
            }
        });

        helper.getView(R.id.more_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoursesListActivity.start(v.getContext(), true);
            }
        });
    }

    private void renderCopyrightCourse(BaseViewHolder helper, SearchResultModel item) {
        helper.setText(R.id.title, "版权课程");

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(new CopyRightCourseAdapter(CopyRightCourseListVO.transformCourse(item.copyright)));

        helper.getView(R.id.more_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CopyRightListActivity.start(v.getContext());
            }
        });
    }
}
