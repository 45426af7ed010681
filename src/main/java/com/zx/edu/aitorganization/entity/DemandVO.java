/*
 * Turns a DemandEntity into display-ready values for one list row: trimmed time strings, styled
 * text blocks for industry, details and description, a joined city string, and button flags. A
 * single transform call fills everything, and the list type passed in picks which action buttons
 * show and how the bid button is styled. The defaults cover any field that the source data leaves
 * empty.
 */
package com.zx.edu.aitorganization.entity;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.example.easylibrary.utils.EmptyObject;
import com.zx.edu.aitorganization.utils.SpanUtils;

import java.util.ArrayList;

/**
 * @desc 需求列表对应的VO
 * @update 添加更多VO的Model -多需求的页面
 * @update 添加类似复杂咧UI展示的界面
 */

public class DemandVO {

    public String theme;
    public Integer id;
    public boolean my; // 是否是机构的需求
    public SpannableStringBuilder industryName;//行业名称
    public SpannableStringBuilder demandInfo; // 需求相关信息(预计时间 参训时间 参训对象)
    public SpannableStringBuilder demandDesc; // 需求描述
    public String createTime; // 需求的创建时间
    public String msgTime; // 需求的创建时间，如果是多字段的则是子需求的创建时间
    public String industryDetail; // 行业名称
    /**
     * transform never touches this field, so the expanded state is left to the UI.
     */
    public boolean expand = true;//是否是需要展开 默认是需要展开的
    public boolean multiDemand = false;//是否是多需求，默认是不开启的 false
    public boolean changeDemandShow = false;//改退
    public boolean finishShow = false; // 完成
    public boolean bidShow = false;//是否显示招标
    public String bidShowText = "查看招标书";//招标显示文案
    /**
     * Takes the id of every child requirement, in the order the children appear. The list stays
     * empty when there are none.
     */
    public ArrayList<Integer> courseIds = new ArrayList<>();//课程的ID
    /**
     * Keeps the dash unless at least one city label is found.
     */
    public String cityName = "-";

    //需求列表的类型 共用同一份VO 不过要显示的UI是不一样的
    public Integer type;

    /**
     * Only types 2 and 4 set this explicitly. Every other type keeps SOLID.
     */
    public BidBgStyle bidBgStyle = BidBgStyle.SOLID;

    public enum BidBgStyle {
        SOLID,
        STOKE
    }

    /* 进行VO的转换处理 */
    public static DemandVO transform(DemandEntity demand, int type) {
        DemandVO demandVO = new DemandVO();
        demandVO.theme = demand.theme;
        demandVO.id = demand.id;
        demandVO.type = type;
        demandVO.my = demand.my;
        // Adds the bid count in parentheses after the default label, so a count of 3 gives
        // label(3).
        demandVO.bidShowText = demandVO.bidShowText + "(" + demand.bidCount + ")";
        // Keeps only the date part. For 2018-11-08 18:27:33 the result is 2018-11-08. If the value
        // is shorter than 10 characters, createTime stays null.
        if (!TextUtils.isEmpty(demand.created_at) && demand.created_at.length() >= 10)
            demandVO.createTime = demand.created_at.substring(0, 10);
        // Cuts to minute precision, so 2018-11-08 18:27:33 becomes 2018-11-08 18:27. A value
        // shorter than 16 characters is kept as it is.
        demandVO.msgTime = EmptyObject.noEmptyString(demand.created_at) && demand.created_at.length() >= 16 ? demand.created_at.substring(0, 16) : demand.created_at;

        /* 所属行业 */
        if (demand.industry != null && !demand.industry.isEmpty()) {
            // Only the first industry is shown, even when the list has several.
            demandVO.industryName = new SpanUtils()
                    .append("所属行业： ").setForegroundColor(Color.parseColor("#000000"))
                    .append(demand.industry.get(0).getLabel()).setForegroundColor(Color.parseColor("#505050"))
                    .create();
            demandVO.industryDetail = demand.industry.get(0).getLabel();
        }

        /* 城市信息 */
        StringBuilder cityTemp = new StringBuilder();
        // Every label gets a comma after it. Two cities A and B build A,B, so the last character
        // has to be removed.
        if (demand.citys != null && !demand.citys.isEmpty()) {
            for (CityEntity city : demand.citys) {
                cityTemp.append(city.getLabel());
                cityTemp.append(",");
            }
        }
        // Removes the trailing comma: A,B, becomes A,B. The check keeps substring from running on
        // an empty builder, where the length minus one would be -1.
        if (!TextUtils.isEmpty(cityTemp))
            demandVO.cityName = cityTemp.substring(0, cityTemp.length() - 1);


        /* 需求的相关需知 */
        if (demand.demand_child != null) {
            /* 显示单字段信息 */
            if (demand.demand_child.size() == 1) {
                demandVO.multiDemand = false;
                // With exactly one child, that child's id is the only course id.
                demandVO.courseIds.add(demand.demand_child.get(0).id);
                DemandEntity.DemandInfo info = demand.demand_child.get(0);
                // In the single-child case the child's creation time replaces the parent time set
                // above, cut the same way to 16 characters. The multi-child branch keeps the
                // parent time.
                demandVO.msgTime = EmptyObject.noEmptyString(info.created_at) && info.created_at.length() >= 16 ? info.created_at.substring(0, 16) : info.created_at;

                StringBuilder temp = new StringBuilder();
                if (info.city != null && !info.city.isEmpty()) {
                    for (CityEntity city : info.city) {
                        temp.append(city.getLabel());
                        temp.append(",");
                    }
                }
                // The placeholder is kept when the child has no city labels.
                String cityList = "待定";
                if (!TextUtils.isEmpty(temp))
                    cityList = temp.substring(0, temp.length() - 1);

                // Each end of the date range is filled on its own. A missing start or end gets the
                // placeholder, so a range with only an end date still shows both sides.
                String timeStr;
                if (!TextUtils.isEmpty(info.train_start_time))
                    timeStr = info.train_start_time + "(最早) ~ ";
                else
                    timeStr = "待定 ~ ";

                if (!TextUtils.isEmpty(info.train_end_time))
                    timeStr += info.train_end_time + "(最晚)";
                else
                    timeStr += "待定";

                // Three label and value lines (time, place, attendees). Labels are black and
                // values grey, and there is no newline after the last value.
                demandVO.demandInfo = new SpanUtils()
                        .append("预计时间： ").setForegroundColor(Color.parseColor("#000000"))
                        .append(timeStr + "\n").setForegroundColor(Color.parseColor("#505050"))
                        .append("参训地点： ").setForegroundColor(Color.parseColor("#000000"))
                        .append(cityList + "\n").setForegroundColor(Color.parseColor("#505050"))
                        .append("参训对象： ").setForegroundColor(Color.parseColor("#000000"))
                        .append(info.object).setForegroundColor(Color.parseColor("#505050"))
                        .create();
            }
            /* 显示多字段信息 */
            else if (demand.demand_child.size() > 1) {
                // With two or more children, all of them go into one builder. If there are no
                // children, demandInfo stays null and multiDemand stays false.
                demandVO.multiDemand = true;
                SpanUtils utils = new SpanUtils();
                for (int k = 0; k < demand.demand_child.size(); k++) {
                    DemandEntity.DemandInfo info = demand.demand_child.get(k);
                    demandVO.courseIds.add(info.id);
                    StringBuilder temp = new StringBuilder();
                    if (info.city != null && !info.city.isEmpty()) {
                        for (CityEntity city : info.city) {
                            temp.append(city.getLabel());
                            temp.append(",");
                        }
                    }
                    String cityList = "待定";
                    if (!TextUtils.isEmpty(temp))
                        cityList = temp.substring(0, temp.length() - 1);

                    String timeStr;
                    if (!TextUtils.isEmpty(info.train_start_time))
                        timeStr = info.train_start_time + "(最早) ~ ";
                    else
                        timeStr = "待定 ~ ";

                    if (!TextUtils.isEmpty(info.train_end_time))
                        timeStr += info.train_end_time + "(最晚)";
                    else
                        timeStr += "待定";
                    // Each block starts with a numbered topic line counted from 1, then the same
                    // time, place and attendee lines used in the single-child case.
                    utils.append("课题" + (k + 1) + "：").append(info.theme + "\n").setForegroundColor(Color.parseColor("#000000"))
                            .append("预计时间： ").setForegroundColor(Color.parseColor("#000000"))
                            .append(timeStr + "\n").setForegroundColor(Color.parseColor("#505050"))
                            .append("参训地点： ").setForegroundColor(Color.parseColor("#000000"))
                            .append(cityList + "\n").setForegroundColor(Color.parseColor("#505050"))
                            .append("参训对象： ").setForegroundColor(Color.parseColor("#000000"))
                            .append(info.object).setForegroundColor(Color.parseColor("#505050"));
                    // A blank line separates the blocks, and none is added after the last one, so
                    // the text does not end in an extra newline.
                    if (k != demand.demand_child.size() - 1)
                        utils.append("\n");
                }
                demandVO.demandInfo = utils
                        .create();
            }
        }

        // The description block is built only when there is text, otherwise demandDesc stays null.
        if (!TextUtils.isEmpty(demand.desc)) {
            demandVO.demandDesc = new SpanUtils()
                    .append("需求描述： \n").setForegroundColor(Color.parseColor("#000000"))
                    .append(demand.desc).setForegroundColor(Color.parseColor("#505050"))
                    .create();
        }

        // Any type outside 1 to 4 leaves all three button flags false and the style SOLID.
        switch (type) {
            // Type 1 matches type 2 except that the bid button is hidden.
            case 1:
                demandVO.changeDemandShow = true;
                demandVO.finishShow = true;
                demandVO.bidShow = false;
                break;
            case 2: // 待中标
                demandVO.changeDemandShow = true;
                demandVO.finishShow = true;
                demandVO.bidShow = true;
                demandVO.bidBgStyle = BidBgStyle.SOLID;
                break;
            case 3: // 已结束
                demandVO.changeDemandShow = false;
                demandVO.finishShow = false;
                demandVO.bidShow = false;
                break;
            // Type 4 shows only the bid button, in the STOKE style, and hides the change and
            // finish buttons.
            case 4: // 已中标
                demandVO.changeDemandShow = false;
                demandVO.finishShow = false;
                demandVO.bidShow = true;
                demandVO.bidBgStyle = BidBgStyle.STOKE;
                break;
        }
        // The result is never null, but the text fields can be null when their source data is
        // missing.
        return demandVO;
    }


}
