/*
 * Translates between layout resource ids, root-view tags and binding objects for the app's
 * data-bound layouts. getDataBinder takes a layout id and a root view, checks the view's tag
 * against the one tag expected for that id, and constructs the matching binding. getLayoutId runs
 * the same pairing backwards from tag to id, and convertBrIdToString reads names from a one-entry
 * table. The two switches are kept in step by hand, so a layout added to one needs the same tag in
 * the other. Unknown ids or tags yield null or 0, while a known id with a missing or wrong tag
 * throws.
 */
package android.databinding;

import android.view.View;

import cn.valnoria.common.databinding.ActivityCheckLoginPswBinding;
import cn.valnoria.common.databinding.FragmentGifBinding;
import cn.valnoria.common.databinding.TopBarBinding;
import cn.valnoria.databinding.ActivityAboutBinding;
import cn.valnoria.databinding.ActivityAccountSecurityBinding;
import cn.valnoria.databinding.ActivityCarControlBinding;
import cn.valnoria.databinding.ActivityCarDetailBinding;
import cn.valnoria.databinding.ActivityCarInfoConfigBinding;
import cn.valnoria.databinding.ActivityCarInpectBinding;
import cn.valnoria.databinding.ActivityCarListBinding;
import cn.valnoria.databinding.ActivityCarLocationBinding;
import cn.valnoria.databinding.ActivityCollectionsBinding;
import cn.valnoria.databinding.ActivityControlCarFailureReasonBinding;
import cn.valnoria.databinding.ActivityControlHistoryListBinding;
import cn.valnoria.databinding.ActivityDbTestBinding;
import cn.valnoria.databinding.ActivityDealerListBinding;
import cn.valnoria.databinding.ActivityFeedBackBinding;
import cn.valnoria.databinding.ActivityFeedBackDetailBinding;
import cn.valnoria.databinding.ActivityFeedBackListBinding;
import cn.valnoria.databinding.ActivityForgetPasswordBinding;
import cn.valnoria.databinding.ActivityHelpBinding;
import cn.valnoria.databinding.ActivityHelpServiceBinding;
import cn.valnoria.databinding.ActivityHomeCustomBinding;
import cn.valnoria.databinding.ActivityImageTestBinding;
import cn.valnoria.databinding.ActivityLoginBinding;
import cn.valnoria.databinding.ActivityLoginNewBinding;
import cn.valnoria.databinding.ActivityMainBinding;
import cn.valnoria.databinding.ActivityMapBinding;
import cn.valnoria.databinding.ActivityMapSearchBinding;
import cn.valnoria.databinding.ActivityMapSearchListBinding;
import cn.valnoria.databinding.ActivityMessageBinding;
import cn.valnoria.databinding.ActivityMessageDetailBinding;
import cn.valnoria.databinding.ActivityMessageTabBinding;
import cn.valnoria.databinding.ActivityPoiLocatedBinding;
import cn.valnoria.databinding.ActivityProfileBinding;
import cn.valnoria.databinding.ActivitySettingBinding;
import cn.valnoria.databinding.ActivitySettingPinBinding;
import cn.valnoria.databinding.ActivityTripDetailBinding;
import cn.valnoria.databinding.ActivityTripListBinding;
import cn.valnoria.databinding.ActivityTripListNewBinding;
import cn.valnoria.databinding.ActivityUpdateBinding;
import cn.valnoria.databinding.ActivityUpdatePasswordBinding;
import cn.valnoria.databinding.ActivityVerficationLoginPasswordBinding;
import cn.valnoria.databinding.ActivityVoiceListBinding;
import cn.valnoria.databinding.ActivityVoiceRecordBinding;
import cn.valnoria.databinding.ActivityWebHostBinding;
import cn.valnoria.databinding.ActivityWebviewBinding;
import cn.valnoria.databinding.ActvitityNaviBinding;
import cn.valnoria.databinding.ActvityControlHistoryBinding;
import cn.valnoria.databinding.FragmentCarControlBinding;
import cn.valnoria.databinding.FragmentCarDetailBinding;
import cn.valnoria.databinding.FragmentCarDetailNewBinding;
import cn.valnoria.databinding.FragmentCarNaviBinding;
import cn.valnoria.databinding.FragmentCarServiceBinding;
import cn.valnoria.databinding.FragmentMapBinding;
import cn.valnoria.databinding.FragmentMeBinding;
import cn.valnoria.databinding.FragmentMyBinding;
import cn.valnoria.databinding.FragmentWelcomeBinding;

/**
 * Maps layout resource ids in cn.valnoria.R.layout to their binding classes and back, using the tag
 * string each layout's root view carries. It covers 58 layouts whose bindings sit in the
 * cn.valnoria.databinding and cn.valnoria.common.databinding packages. The class holds no state. Every
 * method works only from its arguments and the constant table at the end.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Takes no arguments and initialises nothing, since the class declares no fields; one instance
   * can serve every lookup because each method depends only on its arguments.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Builds the binding for one inflated layout from its id and root view. The id picks a case, and
   * inside it the root view's tag must be present and must equal "layout/" + layout name + "_0"; a
   * new binding is then constructed from the component and the view. A known id ends in one of
   * three ways: a binding, a RuntimeException for a missing tag, or an IllegalArgumentException
   * for any other tag. An id that is not listed returns null without the view ever being touched.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Case labels in an int switch must be compile-time constants, so this only compiles while
    // each cn.valnoria.R.layout field used here is a constant int. Two layouts holding the same
    // value would be rejected as duplicate labels. Every case block ends in a return or a throw,
    // so control never falls through from one layout's case into the next.
    switch(layoutId) {
                // Each case is wrapped in braces so that it can declare its own local named tag;
                // without the block, the repeated declarations would clash within the one switch
                // scope.
                case cn.valnoria.R.layout.top_bar: {
                  // The tag is read once into a local so that the null test and the comparison
                  // below look at the same object; View.getTag returns Object, so no cast happens
                  // here.
                  final Object tag = view.getTag();
                  // Tested before the comparison so that an untagged view gets its own message.
                  // Without this branch the equals call would simply return false, and the
                  // IllegalArgumentException below would report "Received: null", hiding that the
                  // tag was missing rather than wrong.
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  // The literal sits on the left so that equals can be called whatever the tag is.
                  // String.equals is true only for another String with the same characters, so a
                  // tag object of another type fails the test and falls to the throw below, even
                  // if its toString gives this exact text. Only the suffix _0 is accepted: a view
                  // tagged "layout/top_bar_1" is refused.
                  if ("layout/top_bar_0".equals(tag)) {
                    // The root view whose tag just matched is handed on unchanged, together with
                    // the caller's component; no other view is looked at.
                    return new TopBarBinding(bindingComponent, view);
                  }
                  // Reached for any non-null tag that differs from the expected one. The tag is
                  // joined into the message through string concatenation, so a non-String tag
                  // shows up as its toString text.
                  throw new IllegalArgumentException("The tag for top_bar is invalid. Received: " + tag);
                }
                // Worked example of the tag rule: the layout name activity_about gives the
                // expected tag "layout/activity_about_0". That exact string is what the check
                // below and the matching case in getLayoutId both use.
                case cn.valnoria.R.layout.activity_about: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_about_0".equals(tag)) {
                    return new ActivityAboutBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
                }
                // activity_account_security is matched like the rest; its tag carries the full
                // layout name, underscores included, between the fixed "layout/" prefix and the
                // "_0" suffix.
                case cn.valnoria.R.layout.activity_account_security: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_account_security_0".equals(tag)) {
                    return new ActivityAccountSecurityBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_account_security is invalid. Received: " + tag);
                }
                // activity_car_control and fragment_car_control share a stem but have separate ids
                // and separate tags. A view tagged "layout/fragment_car_control_0" passed with
                // this id fails the check below and throws instead of building a
                // FragmentCarControlBinding.
                case cn.valnoria.R.layout.activity_car_control: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_car_control_0".equals(tag)) {
                    return new ActivityCarControlBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_car_control is invalid. Received: " + tag);
                }
                // Three layouts share the car detail stem: activity_car_detail here, and
                // fragment_car_detail and fragment_car_detail_new further down. Each id accepts
                // only its own tag, so mixing up the id and view between them throws rather than
                // building the wrong binding.
                case cn.valnoria.R.layout.activity_car_detail: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_car_detail_0".equals(tag)) {
                    return new ActivityCarDetailBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_car_detail is invalid. Received: " + tag);
                }
                // Exactly one tag is accepted per id, since each block holds a single equals test.
                // Any other variant of activity_car_info_config's tag, for instance one with a
                // different suffix number, throws.
                case cn.valnoria.R.layout.activity_car_info_config: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_car_info_config_0".equals(tag)) {
                    return new ActivityCarInfoConfigBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_car_info_config is invalid. Received: " + tag);
                }
                // The layout name is used as it stands in the resource, activity_car_inpect, and
                // the tag string below must match it character for character; a tag spelled any
                // other way reaches the IllegalArgumentException.
                case cn.valnoria.R.layout.activity_car_inpect: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_car_inpect_0".equals(tag)) {
                    return new ActivityCarInpectBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_car_inpect is invalid. Received: " + tag);
                }
                case cn.valnoria.R.layout.activity_car_list: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_car_list_0".equals(tag)) {
                    return new ActivityCarListBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_car_list is invalid. Received: " + tag);
                }
                case cn.valnoria.R.layout.activity_car_location: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_car_location_0".equals(tag)) {
                    return new ActivityCarLocationBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_car_location is invalid. Received: " + tag);
                }
                // The binding class for this layout lives in cn.valnoria.common.databinding, yet its id
                // is read from cn.valnoria.R.layout like the others. The same holds for top_bar and
                // fragment_gif, and their tags still follow the same "layout/<name>_0" rule.
                case cn.valnoria.R.layout.activity_check_login_psw: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_check_login_psw_0".equals(tag)) {
                    return new ActivityCheckLoginPswBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_check_login_psw is invalid. Received: " + tag);
                }
                // activity_collections is a single block with no related names nearby; its tag and
                // binding class follow directly from the layout name.
                case cn.valnoria.R.layout.activity_collections: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_collections_0".equals(tag)) {
                    return new ActivityCollectionsBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_collections is invalid. Received: " + tag);
                }
                // Long names follow the same rule with no shortening: the expected tag is the full
                // name activity_control_car_failure_reason between "layout/" and "_0".
                case cn.valnoria.R.layout.activity_control_car_failure_reason: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_control_car_failure_reason_0".equals(tag)) {
                    return new ActivityControlCarFailureReasonBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_control_car_failure_reason is invalid. Received: " + tag);
                }
                // activity_control_history_list is matched in full. The similar
                // actvity_control_history further down is a separate layout with its own binding
                // class, ActvityControlHistoryBinding.
                case cn.valnoria.R.layout.activity_control_history_list: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_control_history_list_0".equals(tag)) {
                    return new ActivityControlHistoryListBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_control_history_list is invalid. Received: " + tag);
                }
                // activity_db_test is handled exactly like every other layout; nothing in this
                // method treats test layouts differently.
                case cn.valnoria.R.layout.activity_db_test: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_db_test_0".equals(tag)) {
                    return new ActivityDbTestBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_db_test is invalid. Received: " + tag);
                }
                case cn.valnoria.R.layout.activity_dealer_list: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_dealer_list_0".equals(tag)) {
                    return new ActivityDealerListBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_dealer_list is invalid. Received: " + tag);
                }
                // The comparison is exact, not a prefix match, so activity_feed_back,
                // activity_feed_back_detail and activity_feed_back_list each need their own case.
                // For example, "layout/activity_feed_back_detail_0" arriving with this id is
                // refused even though it begins with the stem activity_feed_back.
                case cn.valnoria.R.layout.activity_feed_back: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_feed_back_0".equals(tag)) {
                    return new ActivityFeedBackBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
                }
                case cn.valnoria.R.layout.activity_feed_back_detail: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_feed_back_detail_0".equals(tag)) {
                    return new ActivityFeedBackDetailBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_feed_back_detail is invalid. Received: " + tag);
                }
                case cn.valnoria.R.layout.activity_feed_back_list: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_feed_back_list_0".equals(tag)) {
                    return new ActivityFeedBackListBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_feed_back_list is invalid. Received: " + tag);
                }
                case cn.valnoria.R.layout.activity_forget_password: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_forget_password_0".equals(tag)) {
                    return new ActivityForgetPasswordBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
                }
                // activity_help and activity_help_service are distinct entries. A view from the
                // service layout given this id throws, because its tag has the extra _service part
                // before _0.
                case cn.valnoria.R.layout.activity_help: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_help_0".equals(tag)) {
                    return new ActivityHelpBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
                }
                case cn.valnoria.R.layout.activity_help_service: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_help_service_0".equals(tag)) {
                    return new ActivityHelpServiceBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_help_service is invalid. Received: " + tag);
                }
                case cn.valnoria.R.layout.activity_home_custom: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_home_custom_0".equals(tag)) {
                    return new ActivityHomeCustomBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_home_custom is invalid. Received: " + tag);
                }
                // activity_image_test, like activity_db_test, is an ordinary entry: when its id is
                // passed with its tagged root view, an ActivityImageTestBinding is returned.
                case cn.valnoria.R.layout.activity_image_test: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_image_test_0".equals(tag)) {
                    return new ActivityImageTestBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_image_test is invalid. Received: " + tag);
                }
                // activity_login and activity_login_new are separate layouts with separate binding
                // classes, ActivityLoginBinding and ActivityLoginNewBinding. A caller must pass
                // the id that matches the inflated view, because "layout/activity_login_new_0"
                // fails this case's check.
                case cn.valnoria.R.layout.activity_login: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_login_0".equals(tag)) {
                    return new ActivityLoginBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case cn.valnoria.R.layout.activity_login_new: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_login_new_0".equals(tag)) {
                    return new ActivityLoginNewBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_login_new is invalid. Received: " + tag);
                }
                case cn.valnoria.R.layout.activity_main: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                // The map layouts form a chain of prefixes: activity_map, activity_map_search and
                // activity_map_search_list. Because each test is a full equals, the shorter names
                // never capture the longer ones' tags.
                case cn.valnoria.R.layout.activity_map: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_map_0".equals(tag)) {
                    return new ActivityMapBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
                }
                case cn.valnoria.R.layout.activity_map_search: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_map_search_0".equals(tag)) {
                    return new ActivityMapSearchBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_map_search is invalid. Received: " + tag);
                }
                case cn.valnoria.R.layout.activity_map_search_list: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_map_search_list_0".equals(tag)) {
                    return new ActivityMapSearchListBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_map_search_list is invalid. Received: " + tag);
                }
                // The message layouts follow the same pattern as the map ones: activity_message,
                // activity_message_detail and activity_message_tab each accept only their own full
                // tag.
                case cn.valnoria.R.layout.activity_message: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_message_0".equals(tag)) {
                    return new ActivityMessageBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
                }
                case cn.valnoria.R.layout.activity_message_detail: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_message_detail_0".equals(tag)) {
                    return new ActivityMessageDetailBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + tag);
                }
                case cn.valnoria.R.layout.activity_message_tab: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_message_tab_0".equals(tag)) {
                    return new ActivityMessageTabBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_message_tab is invalid. Received: " + tag);
                }
                case cn.valnoria.R.layout.activity_poi_located: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_poi_located_0".equals(tag)) {
                    return new ActivityPoiLocatedBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_poi_located is invalid. Received: " + tag);
                }
                // ActivityProfileBinding is returned only when the view's tag is
                // "layout/activity_profile_0"; no other tag or id leads to that class anywhere in
                // this method.
                case cn.valnoria.R.layout.activity_profile: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_profile_0".equals(tag)) {
                    return new ActivityProfileBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
                }
                // activity_setting and activity_setting_pin differ only by a suffix; only
                // "layout/activity_setting_0" builds an ActivitySettingBinding here.
                case cn.valnoria.R.layout.activity_setting: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_setting_0".equals(tag)) {
                    return new ActivitySettingBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                case cn.valnoria.R.layout.activity_setting_pin: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_setting_pin_0".equals(tag)) {
                    return new ActivitySettingPinBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_setting_pin is invalid. Received: " + tag);
                }
                case cn.valnoria.R.layout.activity_trip_detail: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_trip_detail_0".equals(tag)) {
                    return new ActivityTripDetailBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_trip_detail is invalid. Received: " + tag);
                }
                // activity_trip_list and activity_trip_list_new coexist as separate ids, so both
                // cases here and both entries in getLayoutId must stay present for either layout
                // to bind through this mapper.
                case cn.valnoria.R.layout.activity_trip_list: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_trip_list_0".equals(tag)) {
                    return new ActivityTripListBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_trip_list is invalid. Received: " + tag);
                }
                case cn.valnoria.R.layout.activity_trip_list_new: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_trip_list_new_0".equals(tag)) {
                    return new ActivityTripListNewBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_trip_list_new is invalid. Received: " + tag);
                }
                // activity_update and activity_update_password are separate cases; a tag that
                // contains the word update still matches neither unless it is the full expected
                // string.
                case cn.valnoria.R.layout.activity_update: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_update_0".equals(tag)) {
                    return new ActivityUpdateBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_update is invalid. Received: " + tag);
                }
                case cn.valnoria.R.layout.activity_update_password: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_update_password_0".equals(tag)) {
                    return new ActivityUpdatePasswordBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_update_password is invalid. Received: " + tag);
                }
                // As with the other names here, activity_verfication_login_password is compared
                // exactly as written in the resource; a tag with any other spelling of that name
                // is refused.
                case cn.valnoria.R.layout.activity_verfication_login_password: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_verfication_login_password_0".equals(tag)) {
                    return new ActivityVerficationLoginPasswordBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_verfication_login_password is invalid. Received: " + tag);
                }
                // activity_voice_list and activity_voice_record below share a stem and differ only
                // after it; each tag is compared in full.
                case cn.valnoria.R.layout.activity_voice_list: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_voice_list_0".equals(tag)) {
                    return new ActivityVoiceListBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_voice_list is invalid. Received: " + tag);
                }
                case cn.valnoria.R.layout.activity_voice_record: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_voice_record_0".equals(tag)) {
                    return new ActivityVoiceRecordBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_voice_record is invalid. Received: " + tag);
                }
                case cn.valnoria.R.layout.activity_web_host: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_web_host_0".equals(tag)) {
                    return new ActivityWebHostBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_web_host is invalid. Received: " + tag);
                }
                // activity_web_host and activity_webview differ by more than a suffix: one name
                // has an underscore before host, the other has none before view. A tag such as
                // "layout/activity_web_view_0" matches neither case and ends in the
                // IllegalArgumentException with either id.
                case cn.valnoria.R.layout.activity_webview: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/activity_webview_0".equals(tag)) {
                    return new ActivityWebviewBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
                }
                // The name actvitity_navi is kept exactly as the resource spells it, in the id,
                // the tag and the binding class ActvitityNaviBinding alike; fragment_car_navi
                // further down is a separate case with its own tag.
                case cn.valnoria.R.layout.actvitity_navi: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/actvitity_navi_0".equals(tag)) {
                    return new ActvitityNaviBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for actvitity_navi is invalid. Received: " + tag);
                }
                // actvity_control_history is not the same layout as activity_control_history_list
                // above. A tag "layout/activity_control_history_0" matches no case in either
                // method: here it would throw with this id, and getLayoutId would return 0 for it.
                case cn.valnoria.R.layout.actvity_control_history: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/actvity_control_history_0".equals(tag)) {
                    return new ActvityControlHistoryBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for actvity_control_history is invalid. Received: " + tag);
                }
                // fragment_car_control is the counterpart of activity_car_control above under a
                // different id; the two blocks are independent, and each builds only its own
                // binding type.
                case cn.valnoria.R.layout.fragment_car_control: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/fragment_car_control_0".equals(tag)) {
                    return new FragmentCarControlBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_car_control is invalid. Received: " + tag);
                }
                case cn.valnoria.R.layout.fragment_car_detail: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/fragment_car_detail_0".equals(tag)) {
                    return new FragmentCarDetailBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_car_detail is invalid. Received: " + tag);
                }
                // fragment_car_detail_new sits beside fragment_car_detail. A view tagged
                // "layout/fragment_car_detail_0" given this id throws, even though the expected
                // tag only adds _new before the suffix.
                case cn.valnoria.R.layout.fragment_car_detail_new: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/fragment_car_detail_new_0".equals(tag)) {
                    return new FragmentCarDetailNewBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_car_detail_new is invalid. Received: " + tag);
                }
                case cn.valnoria.R.layout.fragment_car_navi: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/fragment_car_navi_0".equals(tag)) {
                    return new FragmentCarNaviBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_car_navi is invalid. Received: " + tag);
                }
                case cn.valnoria.R.layout.fragment_car_service: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/fragment_car_service_0".equals(tag)) {
                    return new FragmentCarServiceBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_car_service is invalid. Received: " + tag);
                }
                case cn.valnoria.R.layout.fragment_gif: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/fragment_gif_0".equals(tag)) {
                    return new FragmentGifBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_gif is invalid. Received: " + tag);
                }
                // fragment_map and activity_map are separate ids. Here the tag must read
                // "layout/fragment_map_0", so the root of an activity_map layout is refused with
                // this id.
                case cn.valnoria.R.layout.fragment_map: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/fragment_map_0".equals(tag)) {
                    return new FragmentMapBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
                }
                // fragment_me and fragment_my differ by one letter. If the id of one is paired
                // with the other's view, the tag check throws with this layout's name in the
                // message rather than building the other binding.
                case cn.valnoria.R.layout.fragment_me: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/fragment_me_0".equals(tag)) {
                    return new FragmentMeBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
                }
                case cn.valnoria.R.layout.fragment_my: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/fragment_my_0".equals(tag)) {
                    return new FragmentMyBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
                }
                // Last case of the switch. Case order has no effect on which case runs, so a new
                // layout can be added anywhere as long as its id is not already a label.
                case cn.valnoria.R.layout.fragment_welcome: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if ("layout/fragment_welcome_0".equals(tag)) {
                    return new FragmentWelcomeBinding(bindingComponent, view);
                  }
                  // Like the other throws, this message uses the layout name fixed in the code
                  // rather than one derived from the id, so it names the layout matching the id
                  // the caller passed.
                  throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
                }
      }
    // Reached only when layoutId matches none of the cases, for example the id of a layout whose
    // binding this mapper does not list. The view is not read on this path, so a null view gives
    // null here instead of a NullPointerException.
    return null;
  }

  /**
   * Overload taking an array of root views instead of one. It ignores both the views and the id
   * and returns null for every input, so no binding can be built through this mapper from a view
   * array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Inverse of getDataBinder: maps a view tag back to its layout id. 0 is the "not found" value,
   * returned both for a null tag and for any tag not listed, so callers must check for 0 before
   * using the result as a resource id. Example: "layout/activity_main_0" gives
   * cn.valnoria.R.layout.activity_main. Passing that id to getDataBinder with a view tagged the same
   * way builds an ActivityMainBinding.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null test must come before the switch: switching on a null String throws
    // NullPointerException, so without it a null tag would crash instead of returning 0.
    if (tag == null) {
      return 0;
    }
    // A String switch compares by hash code and then by equals, so matching is exact and
    // case-sensitive; "Layout/activity_main_0", or "activity_main_0" without the prefix, both
    // miss. Case order here differs from getDataBinder and has no effect, but two identical labels
    // would not compile.
    switch(tag) {
      // Each entry must use exactly the tag string that the matching case in getDataBinder
      // expects. If the two drift apart, a tag can resolve to an id whose case then rejects that
      // same tag.
      case "layout/activity_verfication_login_password_0": {
        return cn.valnoria.R.layout.activity_verfication_login_password;
      }
      case "layout/fragment_car_control_0": {
        return cn.valnoria.R.layout.fragment_car_control;
      }
      // As in getDataBinder, the name actvitity_navi is taken as the resource spells it; the tag
      // and the returned id must agree on that spelling.
      case "layout/actvitity_navi_0": {
        return cn.valnoria.R.layout.actvitity_navi;
      }
      case "layout/activity_control_history_list_0": {
        return cn.valnoria.R.layout.activity_control_history_list;
      }
      case "layout/fragment_car_navi_0": {
        return cn.valnoria.R.layout.fragment_car_navi;
      }
      case "layout/activity_trip_list_new_0": {
        return cn.valnoria.R.layout.activity_trip_list_new;
      }
      case "layout/fragment_car_service_0": {
        return cn.valnoria.R.layout.fragment_car_service;
      }
      case "layout/activity_about_0": {
        return cn.valnoria.R.layout.activity_about;
      }
      case "layout/fragment_welcome_0": {
        return cn.valnoria.R.layout.fragment_welcome;
      }
      case "layout/fragment_me_0": {
        return cn.valnoria.R.layout.fragment_me;
      }
      case "layout/fragment_my_0": {
        return cn.valnoria.R.layout.fragment_my;
      }
      case "layout/activity_map_0": {
        return cn.valnoria.R.layout.activity_map;
      }
      case "layout/activity_map_search_0": {
        return cn.valnoria.R.layout.activity_map_search;
      }
      case "layout/activity_setting_0": {
        return cn.valnoria.R.layout.activity_setting;
      }
      case "layout/activity_check_login_psw_0": {
        return cn.valnoria.R.layout.activity_check_login_psw;
      }
      case "layout/activity_message_detail_0": {
        return cn.valnoria.R.layout.activity_message_detail;
      }
      case "layout/actvity_control_history_0": {
        return cn.valnoria.R.layout.actvity_control_history;
      }
      // fragment_car_detail_new has its own entry, separate from fragment_car_detail further down,
      // so each tag returns its own id.
      case "layout/fragment_car_detail_new_0": {
        return cn.valnoria.R.layout.fragment_car_detail_new;
      }
      case "layout/activity_voice_list_0": {
        return cn.valnoria.R.layout.activity_voice_list;
      }
      case "layout/activity_trip_detail_0": {
        return cn.valnoria.R.layout.activity_trip_detail;
      }
      case "layout/activity_message_tab_0": {
        return cn.valnoria.R.layout.activity_message_tab;
      }
      case "layout/activity_setting_pin_0": {
        return cn.valnoria.R.layout.activity_setting_pin;
      }
      case "layout/activity_car_info_config_0": {
        return cn.valnoria.R.layout.activity_car_info_config;
      }
      case "layout/activity_voice_record_0": {
        return cn.valnoria.R.layout.activity_voice_record;
      }
      case "layout/fragment_gif_0": {
        return cn.valnoria.R.layout.fragment_gif;
      }
      case "layout/fragment_map_0": {
        return cn.valnoria.R.layout.fragment_map;
      }
      case "layout/activity_trip_list_0": {
        return cn.valnoria.R.layout.activity_trip_list;
      }
      case "layout/activity_login_0": {
        return cn.valnoria.R.layout.activity_login;
      }
      case "layout/activity_dealer_list_0": {
        return cn.valnoria.R.layout.activity_dealer_list;
      }
      case "layout/activity_feed_back_detail_0": {
        return cn.valnoria.R.layout.activity_feed_back_detail;
      }
      case "layout/activity_collections_0": {
        return cn.valnoria.R.layout.activity_collections;
      }
      case "layout/activity_message_0": {
        return cn.valnoria.R.layout.activity_message;
      }
      case "layout/activity_update_password_0": {
        return cn.valnoria.R.layout.activity_update_password;
      }
      case "layout/activity_image_test_0": {
        return cn.valnoria.R.layout.activity_image_test;
      }
      case "layout/activity_help_0": {
        return cn.valnoria.R.layout.activity_help;
      }
      case "layout/activity_control_car_failure_reason_0": {
        return cn.valnoria.R.layout.activity_control_car_failure_reason;
      }
      case "layout/activity_web_host_0": {
        return cn.valnoria.R.layout.activity_web_host;
      }
      case "layout/activity_profile_0": {
        return cn.valnoria.R.layout.activity_profile;
      }
      case "layout/activity_forget_password_0": {
        return cn.valnoria.R.layout.activity_forget_password;
      }
      case "layout/activity_main_0": {
        return cn.valnoria.R.layout.activity_main;
      }
      case "layout/activity_feed_back_0": {
        return cn.valnoria.R.layout.activity_feed_back;
      }
      case "layout/activity_update_0": {
        return cn.valnoria.R.layout.activity_update;
      }
      case "layout/activity_car_inpect_0": {
        return cn.valnoria.R.layout.activity_car_inpect;
      }
      case "layout/activity_car_control_0": {
        return cn.valnoria.R.layout.activity_car_control;
      }
      case "layout/activity_car_location_0": {
        return cn.valnoria.R.layout.activity_car_location;
      }
      case "layout/activity_car_list_0": {
        return cn.valnoria.R.layout.activity_car_list;
      }
      // Entries are in no particular order, so checking whether a layout is present means
      // searching for its full tag; top_bar, for one, sits near the end here but first in
      // getDataBinder.
      case "layout/top_bar_0": {
        return cn.valnoria.R.layout.top_bar;
      }
      case "layout/activity_help_service_0": {
        return cn.valnoria.R.layout.activity_help_service;
      }
      case "layout/activity_poi_located_0": {
        return cn.valnoria.R.layout.activity_poi_located;
      }
      case "layout/activity_car_detail_0": {
        return cn.valnoria.R.layout.activity_car_detail;
      }
      case "layout/activity_webview_0": {
        return cn.valnoria.R.layout.activity_webview;
      }
      case "layout/activity_home_custom_0": {
        return cn.valnoria.R.layout.activity_home_custom;
      }
      case "layout/activity_feed_back_list_0": {
        return cn.valnoria.R.layout.activity_feed_back_list;
      }
      case "layout/activity_map_search_list_0": {
        return cn.valnoria.R.layout.activity_map_search_list;
      }
      // activity_login_new is listed apart from activity_login; because matching is exact, neither
      // tag resolves to the other's id.
      case "layout/activity_login_new_0": {
        return cn.valnoria.R.layout.activity_login_new;
      }
      case "layout/activity_account_security_0": {
        return cn.valnoria.R.layout.activity_account_security;
      }
      // fragment_car_detail resolves to its own id, distinct from both activity_car_detail and
      // fragment_car_detail_new listed elsewhere in this switch.
      case "layout/fragment_car_detail_0": {
        return cn.valnoria.R.layout.fragment_car_detail;
      }
      // Last entry; a tag matching none of the labels above leaves the switch and reaches the 0
      // below.
      case "layout/activity_db_test_0": {
        return cn.valnoria.R.layout.activity_db_test;
      }
    }
    // 0 is the not-found value. For example, "layout/activity_main_1" differs from the listed tag
    // only in the suffix and still lands here, as does the tag of any layout not bound by this
    // mapper.
    return 0;
  }

  /**
   * Returns the name stored at position localId in InnerBrLookup.sKeys, or null when the index
   * lies outside the array. With the one entry present, the only id that yields a name is 0, which
   * gives "_all"; -1, 1 and every larger value give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Negative ids are refused first because reading sKeys at a negative index would throw
    // ArrayIndexOutOfBoundsException instead of returning null.
    if (localId < 0) {
      return null;
    }
    // The upper bound is taken from the array itself, so adding names to sKeys widens the accepted
    // range without touching this method. With the single entry now present, any id of 1 or more
    // returns null here.
    if (localId >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // Both bounds have passed, so the read cannot go out of range; for localId 0 it returns
    // "_all".
    return InnerBrLookup.sKeys[localId];
  }

  /**
   * Holder for the id-to-name table, nested and private so that only this class refers to it. The
   * JVM initialises a static nested class on first use, so sKeys is built the first time
   * convertBrIdToString reads it, not when the mapper is created.
   */
  private static class InnerBrLookup {
    /**
     * The array index is the local id and the element is its name. It holds only "_all" at index
     * 0, which limits the valid range of convertBrIdToString to that single id.
     */
    static String[] sKeys = new String[]{
      "_all"};
  }
}
