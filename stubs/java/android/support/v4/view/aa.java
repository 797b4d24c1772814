// Stand-in for the pager adapter (obfuscated android.support.v4.view.aa); hands on to support-v4's
// PagerAdapter: a(container, position) makes a page, a(view, object) tells whether the view shows
// the page, b(container, position) removes a page. getCount() is PagerAdapter's own.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class aa extends PagerAdapter {
	public abstract Object a(ViewGroup container, int position);

	public abstract boolean a(View view, Object object);

	public abstract void b(ViewGroup container, int position);

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		return a(container, position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return a(view, object);
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		b(container, position);
	}
}
