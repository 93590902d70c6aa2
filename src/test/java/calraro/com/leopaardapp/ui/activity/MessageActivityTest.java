/*
 * Checks the messages screen: a ViewPager with a system page (request type 2) and an alarm page
 * (type 1), plus the details screen, reading and deleting. Each page is a list loaded page by page
 * from bl/getmessagelist. open signs in, starts the activity, and takes the two first-page
 * requests, system first and alarm second. Replies queued for that path therefore feed the system
 * page first, the alarm page second, and then whichever page loads next. message and page build
 * the server rows and the reply envelope. row and rowColour read a row's text and colour straight
 * from the adapter.
 */
package calraro.com.leopaardapp.ui.activity;

import static calraro.com.leopaardapp.TestBackend.icon;
import static calraro.com.leopaardapp.TestBackend.pullDown;
import static calraro.com.leopaardapp.TestBackend.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.TestBackend;
import calraro.com.leopaardapp.bean.MessageResult;
import calraro.com.leopaardapp.utils.SharedUtil;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private ActivityController<MessageActivity> controller;
    private ActivityController<MessageDetailsActivity> details;

    @After
    public void tearDown() {
        // Their EventBus subscriptions would outlive the test.
        if (details != null) details.destroy();
        if (controller != null) controller.destroy();
    }

    /**
     * One message as the server sends it, where isRead 1 marks it read. On the alarm page, msgType
     * 1 shows as a theft alarm and 2 as a remote fault, as the assertions below expect.
     */
    private static JsonObject message(int msgId, int isRead, int msgType, String address, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("msgId", msgId);
        m.addProperty("isRead", isRead);
        m.addProperty("msgType", msgType);
        m.addProperty("address", address);
        m.addProperty("message", text);
        // For the positive ids used here, msgId % 9 + 1 lies in 1 to 9, so the appended day is one
        // digit. For example, 11 gives 3 and 21 gives 4.
        m.addProperty("time", "2024-05-0" + (msgId % 9 + 1) + " 08:00:00");
        return m;
    }

    /**
     * The success envelope: code 0, with the messages as a data array in the order given.
     */
    private static String page(JsonObject... messages) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        r.addProperty("code_msg", "操作成功");
        JsonArray data = new JsonArray();
        for (JsonObject m : messages) data.add(m);
        r.add("data", data);
        return r.toString();
    }

    /**
     * Ids in the 10s are system messages (types 3 and 4), and ids in the 20s are alarms (types 1
     * and 2).
     */
    private static final JsonObject NOTICE = message(11, 0, 3, "", "系统升级通知");
    private static final JsonObject UPKEEP = message(12, 1, 4, "", "请到4S店保养");
    private static final JsonObject THEFT = message(21, 0, 1, "北京市朝阳区", "车门异常开启");
    private static final JsonObject FAULT = message(22, 1, 2, "", "远程闭锁失败");
    private static final JsonObject SHAKE = message(23, 0, 1, "北京市丰台区", "异常震动");

    /** Opens the messages as the badge or the settings entry does; the system page loads first. */
    private MessageActivity open() throws Exception {
        TestBackend.signIn(1);
        controller = Robolectric.buildActivity(MessageActivity.class).setup().visible();
        TestBackend.idle();
        JsonObject system = backend.take("bl/getmessagelist");
        assertEquals(2, system.get("type").getAsInt());
        assertEquals(1, system.get("pageNo").getAsInt());
        assertEquals(TestBackend.ACCOUNT, system.get("accountId").getAsString());
        assertEquals(TestBackend.VIN, system.get("VIN").getAsString());
        assertEquals("device-1", system.get("identification").getAsString());
        JsonObject alarm = backend.take("bl/getmessagelist");
        assertEquals(1, alarm.get("type").getAsInt());
        assertEquals(1, alarm.get("pageNo").getAsInt());
        return controller.get();
    }

    private static String row(ListView list, int i) {
        // getView with a null convertView builds a fresh row, so the check does not depend on
        // which rows are laid out.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_fragment_message_item_content)).getText().toString();
    }

    private static int rowColour(ListView list, int i) {
        // Tells unread rows, drawn in white, from read ones, drawn in grey.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_fragment_message_item_content)).getCurrentTextColor();
    }

    @Test
    public void bothPagesLoadFromTheServerPageByPageAndSwipingSwitchesTitleAndDots() throws Exception {
        // The replies are consumed in order: system page 1, alarm page 1, system page 2, a failed
        // system page 3, and system page 1 again for the pull down.
        backend.reply("bl/getmessagelist", page(NOTICE, UPKEEP))
                .reply("bl/getmessagelist", page(THEFT, FAULT))
                .reply("bl/getmessagelist", page(message(13, 1, 3, "", "欢迎使用")))
                .reply("bl/getmessagelist", "{\"code\":1,\"code_msg\":\"没有更多数据\"}")
                .reply("bl/getmessagelist", page(NOTICE));
        MessageActivity activity = open();
        ListView system = activity.findViewById(R.id.lv_system_info);
        ListView alarm = activity.findViewById(R.id.lv_alarm_info);
        assertEquals("系统信息", ((TextView) activity.findViewById(R.id.tv_msg_head_title)).getText());
        assertEquals(2, system.getAdapter().getCount());
        assertEquals("系统升级通知", row(system, 0));
        assertEquals(0xffffffff, rowColour(system, 0));
        assertEquals(0xff898989, rowColour(system, 1));
        assertEquals(2, alarm.getAdapter().getCount());
        // An alarm row shows its type and address, and an empty address shows the unknown
        // placeholder.
        assertEquals("状态：车辆盗警\n位置：北京市朝阳区", row(alarm, 0));
        assertEquals("状态：远程故障\n位置：未知", row(alarm, 1));

        // A drag up at the end of the list loads the next page under the first.
        pullUp(activity.findViewById(R.id.custom_system_view));
        JsonObject more = backend.take("bl/getmessagelist");
        assertEquals(2, more.get("type").getAsInt());
        assertEquals(2, more.get("pageNo").getAsInt());
        // The 2 rows from page 1 plus 1 from page 2 give 3.
        assertEquals(3, system.getAdapter().getCount());
        assertEquals("欢迎使用", row(system, 2));
        // Past the last page the rows stay.
        system.setSelection(2);
        TestBackend.idle();
        pullUp(activity.findViewById(R.id.custom_system_view));
        assertEquals(3, backend.take("bl/getmessagelist").get("pageNo").getAsInt());
        assertEquals("没有更多数据！", ShadowToast.getTextOfLatestToast());
        assertEquals(3, system.getAdapter().getCount());

        // Pulling down at the top starts again from the first page.
        system.setSelection(0);
        TestBackend.idle();
        // Back at the top, the refresh replaces all 3 rows with the single row of the new page 1
        // instead of adding to them.
        pullDown(activity.findViewById(R.id.custom_system_view));
        assertEquals(1, backend.take("bl/getmessagelist").get("pageNo").getAsInt());
        assertEquals(1, system.getAdapter().getCount());

        ((ViewPager) activity.findViewById(R.id.viewPager_msg)).setCurrentItem(1);
        TestBackend.idle();
        // Item 1 is the alarm page, so the title and the two page dots swap.
        assertEquals("报警信息", ((TextView) activity.findViewById(R.id.tv_msg_head_title)).getText());
        assertEquals(R.mipmap.ic_message_point_normal, icon(activity, R.id.iv_msg_point1));
        assertEquals(R.mipmap.ic_message_point_press, icon(activity, R.id.iv_msg_point2));
        ((ViewPager) activity.findViewById(R.id.viewPager_msg)).setCurrentItem(0);
        TestBackend.idle();
        assertEquals("系统信息", ((TextView) activity.findViewById(R.id.tv_msg_head_title)).getText());
        assertEquals(R.mipmap.ic_message_point_press, icon(activity, R.id.iv_msg_point1));
    }

    @Test
    public void openingAMessageMarksItReadAndDeletingItInTheDetailsDropsItFromItsPage() throws Exception {
        backend.reply("bl/getmessagelist", page(NOTICE))
                .reply("bl/getmessagelist", page(THEFT, FAULT))
                .reply("bl/getmessagelist", page(FAULT));
        MessageActivity activity = open();
        ((ViewPager) activity.findViewById(R.id.viewPager_msg)).setCurrentItem(1);
        // The unread count, which opening the unread message should lower by one.
        SharedUtil.putInt(activity, "msgCount", 2);
        ListView alarm = activity.findViewById(R.id.lv_alarm_info);
        // Android hands the details a copy of the row made as the activity starts, before the row
        // marks itself read; Robolectric hands over the row itself, so the test keeps that copy.
        MessageResult.DataEntity asSent = copy(alarm.getAdapter().getItem(0));

        // Row 0 is THEFT, still unread. The click starts the details and greys the row at once.
        alarm.performItemClick(alarm.getChildAt(0), 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(21, ((MessageResult.DataEntity) started.getSerializableExtra("message")).getMsgId());
        assertEquals(0xff898989, rowColour(alarm, 0));

        backend.reply("bl/readmessage", "{\"code\":0,\"code_msg\":\"操作成功\"}");
        // The extra is replaced by the copy taken before the click, so the details screen sees the
        // message unread and sends bl/readmessage on start.
        details = Robolectric.buildActivity(MessageDetailsActivity.class, started.putExtra("message", asSent)).setup().visible();
        TestBackend.idle();
        MessageDetailsActivity screen = details.get();
        assertEquals("车辆盗警", ((TextView) screen.findViewById(R.id.tv_message_type)).getText());
        assertEquals("位置：北京市朝阳区\n车门异常开启", ((TextView) screen.findViewById(R.id.tv_message_content)).getText());
        JsonObject read = backend.take("bl/readmessage");
        assertEquals(21, read.get("msgId").getAsJsonPrimitive().getAsNumber().intValue());
        // The read request sends msgId as a JSON number, while the delete request below sends it
        // as a string.
        assertTrue(read.get("msgId").getAsJsonPrimitive().isNumber());
        assertEquals(TestBackend.ACCOUNT, read.get("accountId").getAsString());
        // 2 minus the one message just read.
        assertEquals(1, SharedUtil.getInt(activity, "msgCount"));

        backend.reply("bl/deletemsg", "{\"code\":0,\"code_msg\":\"删除成功\"}");
        // The delete icon opens a confirm dialog, and its OK button sends the request.
        screen.findViewById(R.id.iv_head_del).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_dialog_del_ok).performClick();
        TestBackend.idle();
        JsonObject delete = backend.take("bl/deletemsg");
        assertEquals("21", delete.get("msgId").getAsString());
        assertTrue(delete.get("msgId").getAsJsonPrimitive().isString());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // After the delete, the details screen finishes and the alarm page reloads from page 1
        // with the third queued reply, so only FAULT is left.
        JsonObject reload = backend.take("bl/getmessagelist");
        assertEquals(1, reload.get("type").getAsInt());
        assertEquals(1, reload.get("pageNo").getAsInt());
        assertEquals(1, alarm.getAdapter().getCount());
        assertEquals("状态：远程故障\n位置：未知", row(alarm, 0));
    }

    @Test
    public void severalMessagesAreDeletedInEditMode() throws Exception {
        backend.reply("bl/getmessagelist", page(NOTICE))
                .reply("bl/getmessagelist", page(THEFT, FAULT, SHAKE))
                .reply("bl/getmessagelist", page(FAULT));
        MessageActivity activity = open();
        ((ViewPager) activity.findViewById(R.id.viewPager_msg)).setCurrentItem(1);
        TestBackend.idle();
        ListView alarm = activity.findViewById(R.id.lv_alarm_info);
        View bottom = activity.findViewById(R.id.ll_alarm_message_bottom_del);

        // The head delete icon switches the alarm page to edit mode: the bottom delete bar and a
        // head text appear, and the page dots hide.
        activity.findViewById(R.id.iv_msg_head_del).performClick();
        TestBackend.idle();
        assertTrue(bottom.isShown());
        assertTrue(activity.findViewById(R.id.tv_msg_head_del).isShown());
        assertFalse(activity.findViewById(R.id.ll_message_point).isShown());
        TextView del = activity.findViewById(R.id.btn_alarm_message_bottom_del);
        // With nothing selected, the delete button toasts a prompt.
        del.performClick();
        TestBackend.idle();
        assertEquals("请选择需要删除的消息", ShadowToast.getTextOfLatestToast());

        alarm.performItemClick(alarm.getChildAt(0), 0, 0);
        // In edit mode, taps select rows instead of opening them. Rows 0 and 2 are THEFT and
        // SHAKE, so the button counts 2 and no activity starts.
        alarm.performItemClick(alarm.getChildAt(2), 2, 2);
        assertEquals("删除(2)", del.getText());
        assertNull(shadowOf(activity).getNextStartedActivity());
        backend.reply("bl/deletemsg", "{\"code\":0,\"code_msg\":\"删除成功\"}");
        del.performClick();
        TestBackend.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_del_ok).performClick();
        TestBackend.idle();
        // The selected ids go as one string joined by a comma and a space, so 21 and 23 give "21,
        // 23".
        assertEquals("21, 23", backend.take("bl/deletemsg").get("msgId").getAsString());
        assertEquals(1, backend.take("bl/getmessagelist").get("type").getAsInt());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The reload uses the third reply, leaving FAULT. Edit mode ends, bringing back the head
        // icon and the dots.
        assertEquals(1, alarm.getAdapter().getCount());
        assertFalse(bottom.isShown());
        assertTrue(activity.findViewById(R.id.iv_msg_head_del).isShown());
        assertTrue(activity.findViewById(R.id.ll_message_point).isShown());

        // Out of edit mode, a tap opens the message again.
        TestBackend.idle();
        alarm.performItemClick(alarm.getChildAt(0), 0, 0);
        assertEquals(MessageDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedLoadMoreKeepsTheAlarmsAlreadyListed() throws Exception {
        // The third reply is not JSON, so the alarm page's page 2 load fails.
        backend.reply("bl/getmessagelist", page(NOTICE))
                .reply("bl/getmessagelist", page(THEFT, FAULT))
                .reply("bl/getmessagelist", "busy");
        MessageActivity activity = open();
        ((ViewPager) activity.findViewById(R.id.viewPager_msg)).setCurrentItem(1);
        TestBackend.idle();
        pullUp(activity.findViewById(R.id.custom_alarm_view));
        assertEquals(2, backend.take("bl/getmessagelist").get("pageNo").getAsInt());
        ListView alarm = activity.findViewById(R.id.lv_alarm_info);
        assertTrue(alarm.isShown());
        // The two alarms stay listed and the empty hint stays hidden.
        assertEquals(2, alarm.getAdapter().getCount());
        assertFalse(activity.findViewById(R.id.tv_alarm_message_hint).isShown());
    }

    @Test
    public void loadingMorePastTheLastPageAsksForTheSamePageNextTime() throws Exception {
        backend.reply("bl/getmessagelist", page(NOTICE, UPKEEP))
                .reply("bl/getmessagelist", page(THEFT))
                .reply("bl/getmessagelist", "{\"code\":1,\"code_msg\":\"没有更多数据\"}");
        MessageActivity activity = open();
        pullUp(activity.findViewById(R.id.custom_system_view));
        assertEquals(2, backend.take("bl/getmessagelist").get("pageNo").getAsInt());
        assertEquals("没有更多数据！", ShadowToast.getTextOfLatestToast());
        pullUp(activity.findViewById(R.id.custom_system_view));
        // The failed load did not advance the page number, so the next pull asks for page 2 again.
        assertEquals(2, backend.take("bl/getmessagelist").get("pageNo").getAsInt());
    }

    @Test
    public void aRecreatedSystemPageListsFromTheFirstPageAgain() throws Exception {
        backend.reply("bl/getmessagelist", page(NOTICE))
                .reply("bl/getmessagelist", page(THEFT))
                .reply("bl/getmessagelist", page(UPKEEP));
        MessageActivity activity = open();
        pullUp(activity.findViewById(R.id.custom_system_view));
        assertEquals(2, backend.take("bl/getmessagelist").get("pageNo").getAsInt());
        // The page keeps its instance while its view goes and comes back, as from the back stack.
        Fragment system = activity.fragments.get(0);
        // Detaching and attaching recreates the fragment's view while keeping its instance. The
        // new view asks for page 1 again rather than the page after 2.
        activity.getSupportFragmentManager().beginTransaction().detach(system).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(system).commitNow();
        TestBackend.idle();
        assertEquals(1, backend.take("bl/getmessagelist").get("pageNo").getAsInt());
    }

    @SuppressWarnings("unchecked")
    private static <T> T copy(Object serializable) {
        // Serializes into a Parcel and reads back a new object, unchanged by later edits to the
        // original.
        Parcel parcel = Parcel.obtain();
        parcel.writeSerializable((java.io.Serializable) serializable);
        // Rewinds to the start, since reading begins at the current position and writing left it
        // at the end.
        parcel.setDataPosition(0);
        T copy = (T) parcel.readSerializable();
        // Returns the parcel to its pool once the copy has been read.
        parcel.recycle();
        return copy;
    }
}
