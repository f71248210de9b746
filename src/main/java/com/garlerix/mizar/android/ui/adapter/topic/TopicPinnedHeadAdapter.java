/*
 * Flattens a two-level tag tree into one row per child tag, each carrying its parent's name, and
 * shows the rows in a PinnedHeaderListView. There the parent name heads each run of same-parent
 * rows and stays pinned while scrolling. The rows are rebuilt from the Listable in the constructor
 * and in updata. needTitle decides which rows show an inline parent heading. getPinnedHeaderState
 * and isMove tell the list when to push the pinned heading away, and onScroll forwards the first
 * visible position. Heading and child clicks go to PinnedHeadClick.
 */
package com.garlerix.mizar.android.ui.adapter.topic;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.search.PinnedHeaderListView;
import com.garlerix.mizar.cache.bean.ItemEntity;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 创建带有粘性标题的listview
 * </p>
 * 
 */
public class TopicPinnedHeadAdapter extends BaseAdapter implements AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {

	/** 数据容器 */
	private List<ItemEntity> data;
	/** 填充器 */
	private LayoutInflater inflater;
	/**
	 * This is the source tree; the child tags of each top-level entry become the rows.
	 */
	private Listable<TagInfoVo> tagInfoVoListable;
	private PinnedHeadClick pinnedHeadClick;

	/**
	 * 构造方法
	 * @param pContext
	 */
	public TopicPinnedHeadAdapter(Context pContext, Listable<TagInfoVo> tagInfoVoListable, PinnedHeadClick pinnedHeadClick) {
		this.pinnedHeadClick = pinnedHeadClick;
		this.inflater = LayoutInflater.from(pContext);
		this.tagInfoVoListable = tagInfoVoListable;
		this.data = createTestData();
	}

	/**
	 * 重新赋值 刷新用
	 * @param tagInfoVoListable
	 */

	public void updata(Listable<TagInfoVo> tagInfoVoListable) {
		// The source is replaced and the rows rebuilt before notifyDataSetChanged, so the list
		// reads the new rows on its next layout.
		this.tagInfoVoListable = tagInfoVoListable;
		this.data = createTestData();

		notifyDataSetChanged();
	}

	/**
	 * 从Tagvolist 创建一个测试数据用以填充
	 * @return 创建好的数据
	 */
	private List<ItemEntity> createTestData() {
		// Example: parent A with children x and y, plus parent B with child z, gives rows (A,x),
		// (A,y), (B,z). A parent with no children adds no rows, so its heading never appears.
		List<ItemEntity> data = new ArrayList<ItemEntity>();
		if (tagInfoVoListable.size() != 0) {// 当传入参数不为空时

			for (int i = 0; i < tagInfoVoListable.size(); i++) {

				String parentTitle = tagInfoVoListable.get(i).getTagName();// 获取集合中每个字典中的的nane值
				List<TagInfoVo> ChildListVoList = tagInfoVoListable.get(i).getChildTags();
				for (int j = 0; j < ChildListVoList.size(); j++) {
					String childTitle = ChildListVoList.get(j).getTagName();
					int childTagId = ChildListVoList.get(j).getId();
					// The parent id comes from the child tag's own getParentId, not from the
					// parent entry. titleClick later reports this id.
					int parentID = ChildListVoList.get(j).getParentId();
					ItemEntity itemEntity = new ItemEntity(parentTitle, childTitle, childTagId, parentID);

					data.add(itemEntity);

				}
			}
		} else {
			// An empty source gives null rather than an empty list. getCount and getItem check for
			// null and return 0 and null.
			data = null;
		}

		return data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		final ItemEntity itemEntity;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_more_function, parent, false);

			viewHolder = new ViewHolder();
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.content = (TextView) convertView.findViewById(R.id.tvContent);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		itemEntity = (ItemEntity) getItem(position);

		viewHolder.content.setText(itemEntity.getContent());

		viewHolder.content.setTextColor(Color.BLACK);

		// The heading's visibility and listener are set on every bind. A recycled convertView may
		// come from a row that showed a heading, and without the GONE branch that stale heading
		// would stay visible.
		if (needTitle(position)) {
			viewHolder.title.setText(itemEntity.getTitle());
			viewHolder.title.setVisibility(View.VISIBLE);
			// The listener captures this row's final itemEntity, so it is reattached on each bind
			// to report the current row.
			viewHolder.title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int tagID = itemEntity.getParentId();
					// The reported name is the heading text just set, which is the parent title.
					String tagName = ((TextView) v).getText().toString();

					pinnedHeadClick.titleClick(tagID, tagName);

				}
			});

		} else {
			viewHolder.title.setVisibility(View.GONE);
		}
		// A child click reports the child's own tag id and name.
		viewHolder.content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tagID = itemEntity.getTagId();
				String tagName = itemEntity.getContent();
				pinnedHeadClick.contentClick(tagID, tagName);

			}
		});

		return convertView;
	}

	@Override
	public int getCount() {
		return data != null ? data.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		return (data != null && position < getCount()) ? data.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// onScroll runs only when this adapter is registered as the list's scroll listener. The
		// instanceof check lets it sit on any AbsListView without a failed cast.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).controlPinnedHeader(firstVisibleItem);
		}
	}

	private class ViewHolder {
		TextView title;
		TextView content;
	}

	/**
	 * 逻辑：如果有总数据，并且位置大于等于0 那么就显示粘性头部，或者依靠isMove（）判断粘性头部是否该推走
	 * <p>
	 * 另外如果没有数据或者没有位置显示为空 EMPTY
	 */
	@Override
	public int getPinnedHeaderState(int position) {
		// Example with titles A, A, B: position 0 returns 1. Position 1 returns 2 because the next
		// title differs. Position 2 returns 1 because there is no next row.
		if (getCount() == 0 || position < 0) {// 当数据总数为0 或者 传入位置小于0 即返回 空白
			return 0;
		}

		if (isMove(position)) {
			return 2;// 依靠isMove（）判断粘性头部是否该推走,
		}
		// if 粘性头部必须存在 和推走两个判断条件都不成立
		return 1;// 那么就显示粘性头部

	}

	/**
	 * 配置粘性头部
	 */
	@Override
	public void configurePinnedHeader(View headerView, int position, int alpaha) {
		// If the row's title is empty, the header keeps whatever text it showed before.
		ItemEntity itemEntity = (ItemEntity) getItem(position);
		String headerValue = itemEntity.getTitle();
		if (!TextUtils.isEmpty(headerValue)) {
			TextView textView = (TextView) headerView.findViewById(R.id.header);
			textView.setText(headerValue);
		}
	}

	/**
	 * 是否显示标题
	 * @param position
	 * @return
	 */
	private boolean needTitle(int position) {

		// Example with titles A, A, B gives true, false, true. Position 0 is always true because
		// it starts the first group.
		if (position == 0) {// 当位置在0的时候 粘性头部为第一个item自带，所以返回true
			return true;
		}

		if (position < 0) {
			return false;// position小于0,粘性头部是不显示的，自然返回false
		}

		ItemEntity currentEntity = (ItemEntity) getItem(position);
		ItemEntity prevousEntity = (ItemEntity) getItem(position - 1);
		if (currentEntity == null || prevousEntity == null) {
			return false;// 如果当前数据或者前面的数据没有储存那么就说明粘性头部不存在所以返回false
		}
		String currentTitle = currentEntity.getTitle();
		String previousTitle = prevousEntity.getTitle();
		// A row or a previous row without a title gets no inline heading.
		if (previousTitle == null || currentTitle == null) {
			return false;// 如果当前数据或者前面的数据 title名字为空，那么也没有粘性头部
		}
		if (currentTitle.equals(previousTitle)) {// 比较title名称，如果相同，不需要显示新的头部
			return false;
		}
		return true;
	}

	/**
	 * 是否推走粘性头部
	 * @param position
	 * @return
	 */
	private boolean isMove(int position) {
		ItemEntity currentEntity = (ItemEntity) getItem(position);
		// getItem returns null past the last row, so the final row never pushes the header away.
		ItemEntity nextEntity = (ItemEntity) getItem(position + 1);
		if (currentEntity == null || nextEntity == null) {
			return false;// 如果当前数据或者后面的数据为空，就不推走粘性头部
		}

		String currentTitle = currentEntity.getTitle();
		String nextTitle = nextEntity.getTitle();
		if (currentTitle == null || nextTitle == null) {
			return false;// 如果当前数据的名称或者后面数据开头位置的名称为空，那么就不推走粘性头部
		}
		if (currentTitle.equals(nextTitle)) {// 比较标题名称 相同 不推走
			return false;
		}
		return true;// 以上三个不成立即 推走
	}

	/**
	 * titleClick receives the parent id and parent name; contentClick receives the child tag's id
	 * and name.
	 */
	public interface PinnedHeadClick {
		public void titleClick(int parentId, String parentname);

		public void contentClick(int childId, String childName);
	}
}
