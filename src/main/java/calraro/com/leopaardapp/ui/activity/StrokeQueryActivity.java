/*
 * Lets the user pick a start and end time for a trip query, shows each as separate month, day and
 * time labels, and opens the result screen with both times. initDatas sets the defaults: now as
 * the end, and the same clock time seven days earlier as the start. Tapping any start or end label
 * sets isStart and opens a SelectTimePop; its OnDateTimeSet callback writes the picked time to
 * whichever side isStart names. The query button checks that both times are set, that start
 * precedes end and that the span is at most seven days.
 */
package calraro.com.leopaardapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.golbal.MyApplication;
import calraro.com.leopaardapp.ui.popup.SelectTimePop;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

/**
 * 行程查询
 */
public class StrokeQueryActivity extends BaseActivity implements SelectTimePop.OnDateTimeSetListener {

    private MyApplication application;

    @BindView(R.id.iv_head_back)
    ImageView ivBack;
    @BindView(R.id.tv_head_title)
    TextView tvTitle;
    @BindView(R.id.btn_stroke_query)
    Button btnStrokeQuery;

    @BindView(R.id.tv_stroke_query_start_month)
    TextView tvStartMonth;
    @BindView(R.id.tv_stroke_query_start_day)
    TextView tvStartDay;
    @BindView(R.id.tv_stroke_query_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_stroke_query_end_month)
    TextView tvEndMonth;
    @BindView(R.id.tv_stroke_query_end_day)
    TextView tvEndDay;
    @BindView(R.id.tv_stroke_query_end_time)
    TextView tvEndTime;

    /**
     * Both times are stored as "yyyy-MM-dd HH:mm"; the ordering check and the parsing on query
     * depend on that exact format.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Chooses which side the next OnDateTimeSet updates, so it must be set before the picker is
     * created.
     */
    private boolean isStart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stroke_query);

        ButterKnife.bind(this);
        application = MyApplication.getInstance();
        application.addExitActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        tvTitle.setText("行程查询");

        initDatas();
    }

    private void initDatas() {

        long date = System.currentTimeMillis();
        endTime = getStringByFormat(date, "yyyy-MM-dd HH:mm");
        // split(" ") gives the date and the "HH:mm" parts; splitting the date on "-" gives year,
        // month and day, so index 1 becomes, for example, "03月".
        String[] splits = endTime.split(" ");
        String[] endDateParts = splits[0].split("-");
        tvEndTime.setText(splits[1]);
        tvEndMonth.setText(endDateParts[1] + "月");
        tvEndDay.setText(endDateParts[2] + "日");

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -7);
        String startDate = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        String[] startDateParts = startDate.split("-");
        // The start reuses the end's clock time, so the default span is exactly seven days. The
        // query check uses a strict greater-than, so this default passes.
        tvStartTime.setText(splits[1]);
        tvStartMonth.setText(startDateParts[1] + "月");
        tvStartDay.setText(startDateParts[2] + "日");

        startTime = startDate + " " + splits[1];
    }

    @OnClick({
        R.id.btn_stroke_query,
        R.id.tv_stroke_query_start_month,
        R.id.tv_stroke_query_start_day,
        R.id.tv_stroke_query_start_time,
        R.id.tv_stroke_query_end_month,
        R.id.tv_stroke_query_end_day,
        R.id.tv_stroke_query_end_time,
        R.id.iv_head_back
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head_back:
                finish();
                break;
            case R.id.btn_stroke_query:
                if (StrUtil.isEmpty(startTime)) {
                    ToastUtil.show(this, "请选择开始时间");
                } else if (StrUtil.isEmpty(endTime)) {
                    ToastUtil.show(this, "请选择结束时间");
                } else if(startTime.compareTo(endTime) >= 0) {
                    ToastUtil.show(this, "开始时间必须要小于结束时间");
                } else {
                    Long start = StrUtil.strToLong(startTime, "yyyy-MM-dd HH:mm");
                    Long end = StrUtil.strToLong(endTime, "yyyy-MM-dd HH:mm");
                    // 7 × 24 × 60 × 60 × 1000 is 604,800,000 ms. The L suffix makes the final
                    // product a long.
                    if(end - start > 7 * 24 *60 * 60 * 1000L) {
                        ToastUtil.show(this, "单次查询仅支持查询7天的行程");
                    } else {
                        Intent intent = new Intent(this, StrokeQueryResultActivity.class);
                        // Appending ":00" turns "HH:mm" into "HH:mm:ss" with zero seconds for the
                        // result screen.
                        intent.putExtra("startTime", startTime + ":00");
                        intent.putExtra("endTime", endTime + ":00");
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_stroke_query_start_month:
            case R.id.tv_stroke_query_start_day:
            case R.id.tv_stroke_query_start_time:
                this.isStart = true;
                // btnStrokeQuery is passed as the anchor view; this activity receives the picked
                // time through OnDateTimeSet.
                SelectTimePop selectTimePop = new SelectTimePop(this, btnStrokeQuery);
                selectTimePop.setOnDateTimeSetListener(this);
                break;
            case R.id.tv_stroke_query_end_month:
            case R.id.tv_stroke_query_end_day:
            case R.id.tv_stroke_query_end_time:
                this.isStart = false;
                SelectTimePop selectTimePop1 = new SelectTimePop(this, btnStrokeQuery);
                selectTimePop1.setOnDateTimeSetListener(this);
                break;
        }
    }

    @Override
    public void OnDateTimeSet(long date) {
        if(isStart) {

            // Only a picked start is checked: it must be no more than 15 days (1,296,000,000 ms)
            // before now. The end time has no such limit.
            if(System.currentTimeMillis() - date > 15 * 24 * 60 * 60 * 1000L) {
                ToastUtil.show(this, "只支持至今天为止15天内的行程查询");
            } else {
                // A rejected start keeps the previous value and labels, so the query still uses
                // the older start.
                startTime = getStringByFormat(date, "yyyy-MM-dd HH:mm");
                String[] split = startTime.split(" ");
                String[] dateParts = split[0].split("-");
                tvStartTime.setText(split[1]);
                tvStartMonth.setText(dateParts[1] + "月");
                tvStartDay.setText(dateParts[2] + "日");
            }
        } else {
            endTime = getStringByFormat(date, "yyyy-MM-dd HH:mm");
            String[] split = endTime.split(" ");
            String[] dateParts = split[0].split("-");
            tvEndTime.setText(split[1]);
            tvEndMonth.setText(dateParts[1] + "月");
            tvEndDay.setText(dateParts[2] + "日");
        }
    }

    /**
     * 传入某种日期格式的时间戳，返回其代表的时间
     *
     * @param millisecondTime 时间戳
     * @param dateFormatStr   某种格式
     * @return 格式化后的时间字符串
     */
    public  String getStringByFormat(long millisecondTime, String dateFormatStr) {
        String thisDateTime = null;
        try {
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
                    dateFormatStr);
            // DateFormat.format accepts a Number as epoch milliseconds, so the long is autoboxed
            // and formatted in the default time zone.
            thisDateTime = mSimpleDateFormat.format(millisecondTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null if formatting threw, because the exception is only printed.
        return thisDateTime;
    }
}
