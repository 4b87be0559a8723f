/*
 * Shows the lessons of a course package as tabbed pages. initData reads the "coursePackage"
 * serializable extra and asks ApiClient for the package's lessons by its id. When onResult gets a
 * non-null list, setupViewPager binds a ViewPager and TabPageIndicator with one page per lesson.
 * Pages come from getLessonPage, which keeps created fragments in the fragments map keyed by
 * position.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.lidroid.xutils.ViewUtils;
import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.viewpagerindicator.TabPageIndicator;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FixPackageCourseActivity extends FragmentActivity implements
		ResultCallback {

	TabPageIndicator tabIndicator;

	ApiClient requestHelper;

	LessonPagerAdapter pagerAdapter;

	CoursePackage coursePackage;

	private String[] tabTitles = null;

	int currentPage = 1;

	public Map<Integer, BaseFragment> fragments = new LinkedHashMap<Integer, BaseFragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fix_package_course);
		ViewUtils.inject(this);
		initData();
	}

	private void initData() {
		coursePackage = (CoursePackage) getIntent().getSerializableExtra(
				"coursePackage");

		requestHelper = new ApiClient(this);
		requestHelper.addListener(this);
		requestHelper.getPackageOrgs(coursePackage.getId());
	}

	private void setupViewPager(List<TrainLesson> lessons) {

		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		// The offscreen limit equals the lesson count, so every page stays loaded once created;
		// with 4 lessons, all 4 fragments are kept.
		viewPager.setOffscreenPageLimit(lessons.size());
		pagerAdapter = new LessonPagerAdapter(getSupportFragmentManager(),
				lessons);
		viewPager.setAdapter(pagerAdapter);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		tabIndicator.setVisibility(View.VISIBLE);
		tabIndicator.setViewPager(viewPager);
	}

	class LessonPagerAdapter extends FragmentPagerAdapter {

		private List<TrainLesson> lessons;

		public LessonPagerAdapter(FragmentManager fm, List<TrainLesson> lessons) {
			super(fm);
			this.lessons = lessons;
		}

		@Override
		public Fragment getItem(final int pos) {
			return getLessonPage(pos, lessons);
		}

		/**
		 * The body is empty, so the base class's removal of the page's fragment does not run and
		 * the fragment stays in place.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

		}

		/**
		 * Titles read as the lesson name followed by the organisation's website name in
		 * parentheses, e.g. "Math(SiteA)". Since getCount equals the list size, position is
		 * already in range and the modulo leaves it unchanged: position 2 of 3 gives index 2.
		 */
		@Override
		public CharSequence getPageTitle(final int position) {
			String lessonName = lessons.get(position % lessons.size())
					.getName();
			String orgName = lessons.get(position % lessons.size())
					.getOrganizationInfo().getWebsiteName();
			return lessonName + "(" + orgName + ")";
		}

		@Override
		public int getCount() {
			return lessons == null ? 0 : lessons.size();
		}
	}

	/**
	 * Each position creates its PackageOrgDetailFragment once; later calls return the stored
	 * instance for that position.
	 */
	public BaseFragment getLessonPage(int position, List<TrainLesson> lessons) {

		BaseFragment fragment = null;

		if (fragments.containsKey(position)) {
			fragment = fragments.get(position);
		} else {
			fragment = new PackageOrgDetailFragment(position,
					lessons.get(position));
			fragments.put(position, fragment);
		}
		return fragment;
	}

	@Override
	public void onResult(String url, Object result, boolean success) {

		// The check is true when the received url equals this literal or forms its ending.
		if ("http://client.example/ws/coursePackage.do?action=packageOrgs&packageId={packageId}".endsWith(url)) {
			if (success) {
				@SuppressWarnings("unchecked")
				List<TrainLesson> lessons = (List<TrainLesson>) result;
				// A successful but null result leaves the pager unbuilt and shows no toast.
				if (lessons != null) {
					setupViewPager(lessons);
				}
			} else {
				ToastUtils.showToast(this,
						getResources()
								.getString(R.string.tip_get_data_failure));
			}
		}
	}
}
