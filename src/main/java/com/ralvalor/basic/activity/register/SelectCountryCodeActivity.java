/*
 * Lets the user pick a country or area code from Config.AREAS, listed alphabetically under sticky
 * letter headers, with a side letter bar for jumping. onCreate configures the list and sidebar,
 * builds a sorted list of SortModels, attaches the adapter and then hooks the listeners. Tapping
 * an item returns the Area as "selectArea" with RESULT_OK and finishes. The optional "area" extra
 * only shows the current selection.
 */
package com.ralvalor.basic.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.widgets.stickylistheaders.StickyListHeadersListView;
import com.ralvalor.basic.R;
import com.ralvalor.basic.R2;
import com.ralvalor.basic.activity.BasicBusinessActivity;
import com.ralvalor.basic.adapter.SortedContactsAdapter;
import com.ralvalor.basic.bean.Area;
import com.ralvalor.basic.bean.SortModel;
import com.ralvalor.basic.util.Config;
import com.ralvalor.basic.util.PinyinConverter;
import com.ralvalor.basic.util.SortModelComparator;
import com.ralvalor.basic.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SelectCountryCodeActivity extends BasicBusinessActivity {

  @BindView(R2.id.cur_select)
  TextView tvSelect;

  @BindView(R2.id.country_lvcountry)
  StickyListHeadersListView lvCountryCode;

  @BindView(R2.id.dialog)
  TextView dialog;

  @BindView(R2.id.sidebar)
  SideBar sidebar;

  /**
   * sortedCountries is the same list given to the adapter, so item-click positions are used
   * directly as indexes into it.
   */
  private SortedContactsAdapter countryAdapter;
  private List<SortModel> sortedCountries;
  private SortModelComparator countryComparator;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_country_code);
    setTitleRes(R.string.register_country_area);
    ButterKnife.bind(this);

    setupSidebar();
    initData();
    setupListeners();
  }

  /**
   * Creates one SortModel per area. The sort letter is the first character of the area name's
   * pinyin, uppercased, and anything outside A to Z becomes "#"; for example, a pinyin starting
   * with "b" files under "B" and one starting with a digit under "#". An empty pinyin string makes
   * substring throw.
   */
  private List<SortModel> buildCountryList() {
    List<SortModel> sortedCountryList = new ArrayList<SortModel>();
    for (Area area : Config.AREAS) {
      SortModel sortModel = new SortModel();

      sortModel.setName(area.toString());
      sortModel.setDataObject(area);

      PinyinConverter converter = new PinyinConverter();
      String pinyin = converter.toPinyin(area.getName())
              .substring(0, 1)
              .toUpperCase(Locale.getDefault());

      if (pinyin.matches("[A-Z]")) {
        sortModel.setSortLetters(pinyin.toUpperCase(Locale.getDefault()));
      } else {
        sortModel.setSortLetters("#");
      }

      sortedCountryList.add(sortModel);
    }
    return sortedCountryList;
  }

  private void initData() {
    // The "area" extra is optional and only fills the current-selection label.
    if (getIntent().hasExtra("area")) {
      Area area = (Area) getIntent().getSerializableExtra("area");
      tvSelect.setText(area.toString());
    }
    // The list is sorted before the adapter is built, so the adapter's section positions follow
    // alphabetical order.
    countryComparator = new SortModelComparator();
    sortedCountries = buildCountryList();
    // Sort the countries
    Collections.sort(sortedCountries, countryComparator);

    countryAdapter = new SortedContactsAdapter(this, sortedCountries);
    lvCountryCode.setAdapter(countryAdapter);
  }

  private void configureListView() {
    lvCountryCode.setDrawingListUnderStickyHeader(true);
    lvCountryCode.setAreHeadersSticky(true);
    lvCountryCode.setStickyHeaderTopOffset(-10);
    lvCountryCode.setFastScrollEnabled(true);
    lvCountryCode.setFastScrollAlwaysVisible(true);

    // The final state has fast scroll and the vertical scrollbar turned off, which leaves the
    // sidebar as the only way to jump.
    lvCountryCode.setFastScrollEnabled(false);
    lvCountryCode.setVerticalScrollBarEnabled(false);
  }

  private void setupSidebar() {
    // Hands the dialog TextView to the sidebar; setupSidebar also applies the list settings.
    sidebar.setTextView(dialog);
    configureListView();
  }

  private void setupListeners() {
    setBackClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
      @Override
      public void onTouchingLetterChanged(String s) {
        // Only the first character of the touched letter is used. A result of -1 means no entry is
        // under that letter, and the list stays where it is.
        int position = countryAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
          lvCountryCode.setSelection(position);
        }
      }
    });

    lvCountryCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SortModel sortModel = sortedCountries.get(position);
        Area area = (Area) sortModel.getDataObject();
        Intent intent = new Intent();
        // Area travels as a Serializable extra, and RegisterAccountActivity reads it under the
        // same "selectArea" key.
        intent.putExtra("selectArea", area);
        setResult(Activity.RESULT_OK, intent);
        finish();
      }
    });
  }
}
