/*
 * Shows a vehicle's status screen. It reads login and vehicle identifiers from stored preferences,
 * posts them as a JSON body through the Retrofit-built APIService on an IO thread, and paints the
 * reply onto the bound views on the main thread. Lifecycle callbacks and the refresh icon all go
 * through getDatasFromServer with a type code: 0 refreshes silently, and any other value shows the
 * wait dialog and a completion toast. The isShow flag, set when the fragment is unhidden, decides
 * which code onResume passes.
 */
package calraro.com.leopaardapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.apiserver.APIService;
import calraro.com.leopaardapp.bean.CarStatusResult;
import calraro.com.leopaardapp.dialog.WaitDialog;
import calraro.com.leopaardapp.exception.NoNetworkException;
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.proxy.RetrofitUtil;
import calraro.com.leopaardapp.ui.activity.CarCheckActivity;
import calraro.com.leopaardapp.ui.activity.CarControlActivity;
import calraro.com.leopaardapp.ui.activity.LoginActivity;
import calraro.com.leopaardapp.utils.MathUtil;
import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds the views ButterKnife binds in onCreateView; every field below is null until that bind
 * runs, so nothing may touch them earlier.
 */
public class CarFragment extends Fragment {

    @BindView(R.id.iv_head_back)
    ImageView ivBack;
    @BindView(R.id.iv_head_del)
    ImageView ivRefesh;
    @BindView(R.id.tv_head_title)
    TextView tvTitle;

    @BindView(R.id.tv_fragment_car_mileage)
    TextView tvTotalMileage;
    @BindView(R.id.tv_fragment_car_oil_consumption)
    TextView tvOil;

    @BindView(R.id.tv_fragment_car_voltage_status)
    TextView tvVoltageStatus;

    /**
     * The two label views bound to generic ids are rewritten in onNext, with different captions
     * depending on fuelType.
     */
    @BindView(R.id.textView3)
    TextView tvOilLabel;
    @BindView(R.id.textView4)
    TextView tvVoltageLabel;

    @BindView(R.id.tv_fragment_car_top_left)
    TextView tvTopLeft;
    @BindView(R.id.tv_fragment_car_top_right)
    TextView tvTopRight;
    @BindView(R.id.tv_fragment_car_bottom_left)
    TextView tvBottomLeft;
    @BindView(R.id.tv_fragment_car_bottom_right)
    TextView tvBottomRight;

    @BindView(R.id.iv_fragment_car_voltage_status)
    ImageView ivVoltagePoint;
    @BindView(R.id.iv_fragment_car_top_left)
    ImageView ivTopLeft;
    @BindView(R.id.iv_fragment_car_top_right)
    ImageView ivTopRight;
    @BindView(R.id.iv_fragment_car_bottom_left)
    ImageView ivBottomLeft;
    @BindView(R.id.iv_fragment_car_bottom_right)
    ImageView ivBottomRight;

    @BindView(R.id.iv_fragment_car_img)
    ImageView ivCarImg;
    @BindView(R.id.iv_fragment_car_door_lock)
    ImageView ivLock;

    @BindView(R.id.tv_fragment_car_total_mileage)
    TextView tvMileage;

    @BindView(R.id.btn_fragment_car_collection)
    Button btnCarCollection;
    @BindView(R.id.btn_fragment_car_check)
    Button btnCarCheck;

    /**
     * Built once per view in onCreateView; shown in onStart and dismissed in onNext or onError,
     * only for non-zero request types.
     */
    private WaitDialog mWaitDialog;
    /**
     * Only the latest request's subscription is kept, because each call to findLatestRoutineReport
     * overwrites it; onDestroyView unsubscribes that one.
     */
    private Subscription statusSubscription;

    /**
     * Stays false until onHiddenChanged reports the fragment visible, and nothing resets it to
     * false afterwards.
     */
    boolean isShow = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car, container, false);
        // Binding must happen before onViewCreated, which writes to tvTitle and the header icons.
        ButterKnife.bind(this, view);
        // The dialog needs the hosting activity, which is available here because the fragment is
        // attached when its view is created.
        mWaitDialog = new WaitDialog(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Title text reads "vehicle status"; the back icon is hidden but kept in the layout, and
        // the delete-slot icon is reused as a refresh button.
        tvTitle.setText("车辆状态");
        ivBack.setVisibility(View.INVISIBLE);
        ivRefesh.setVisibility(View.VISIBLE);
        ivRefesh.setBackgroundResource(R.drawable.selector_refesh_bg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the fragment has ever been unhidden, resume requests with type 2, which shows the
        // wait dialog; after that it refreshes silently with type 0.
        if (isShow == false) {
            getDatasFromServer(2);
        } else {
            getDatasFromServer(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the pending request so its callbacks do not write into views that were just
        // released.
        if (statusSubscription != null) statusSubscription.unsubscribe();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible fetches data; hiding does nothing.
        if (hidden == false) {
            isShow = true;
            getDatasFromServer(0);
        }
    }

    private void getDatasFromServer(int type) {
        // Token, VIN and fuelType are read from stored preferences on every call, so a newly saved
        // vehicle is picked up on the next refresh.
        String token = SharedUtil.getString(getActivity(), "token");
        String VIN = SharedUtil.getString(getActivity(), "VIN");
        int fuelType = SharedUtil.getInt(getActivity(), "fuelType");
        String accountId;
        // An in-memory account id in Constant takes priority; the stored preference is the
        // fallback.
        if (StrUtil.isEmpty(Constant.accountId)) {
            accountId = SharedUtil.getString(getActivity(), "accountId");
        } else {
            accountId = Constant.accountId;
        }
        // Without an account the user gets a "please log in again" toast and is sent to
        // LoginActivity, and no request is made.
        if (StrUtil.isEmpty(accountId)) {
            ToastUtil.show(getActivity(), "请重新登录");
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            return;
        }
        // Without a VIN the toast says the user has no vehicle yet, and the fragment keeps
        // whatever it last displayed.
        if (StrUtil.isEmpty(VIN)) {
            ToastUtil.show(getActivity(), "您还没有车辆");
            return;
        }

        // The type code is passed through unchanged so the subscriber can decide whether to show
        // the dialog and toast.
        findLatestRoutineReport(accountId, VIN, token, fuelType, type);
    }


    /**
     * The refresh icon uses type 1, so the user sees the wait dialog and a "status update
     * complete" toast.
     */
    @OnClick(R.id.iv_head_del)
    public void onClick() {
        getDatasFromServer(1);
    }

    /**
     * Only the two buttons have switch cases; each opens its activity with a plain intent and
     * passes no extras.
     */
    @OnClick({R.id.iv_head_back, R.id.btn_fragment_car_collection, R.id.btn_fragment_car_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_fragment_car_collection:
                Intent intent = new Intent(getActivity(), CarControlActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_fragment_car_check:
                Intent intent1 = new Intent(getActivity(), CarCheckActivity.class);
                startActivity(intent1);
                break;

        }
    }

    /**
     * Turns a drawable name into its R.mipmap id by reflection, e.g. "webp_0_5" yields that
     * field's id if it exists.
     */
    public static int getImage(String pic) {
        // The launcher icon is the fallback for every failure path, so the caller always gets a
        // usable resource id.
        int i = R.mipmap.ic_launcher;
        // Null, empty or blank names never reach reflection.
        if (pic == null || pic.trim().equals("")) {
            return i;
        }

        Class<R.mipmap> mipmapClass = R.mipmap.class;
        try {
            // getDeclaredField matches the exact name; any name without such a field throws
            // NoSuchFieldException and falls back.
            Field field = mipmapClass.getDeclaredField(pic);
            // R.mipmap fields are static, so the object argument to getInt is ignored and the
            // field value is read directly.
            i = field.getInt(pic);
        } catch (SecurityException e) {
            i = R.mipmap.ic_launcher;
        } catch (NoSuchFieldException e) {
            i = R.mipmap.ic_launcher;
        } catch (IllegalArgumentException e) {
            i = R.mipmap.ic_launcher;
        } catch (IllegalAccessException e) {
            i = R.mipmap.ic_launcher;
        }

        return i;
    }

    private void findLatestRoutineReport(String account, String vin, String token, final int fuelType, final int type) {
        // The stored "imie" value is sent as the identification property alongside the account,
        // VIN and token.
        String imie = SharedUtil.getString(getActivity(), "imie");


        JsonObject json = new JsonObject();
        json.addProperty("identification", imie);
        json.addProperty("accountId", account);
        json.addProperty("VIN", vin);
        json.addProperty("accessToken", token);
        // The network call runs on Schedulers.io and the callbacks are delivered on the Android
        // main thread, so onNext can touch views directly.
        statusSubscription = RetrofitUtil.getInstance().getProxy(APIService.class)
                .findCarStatus(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarStatusResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a NoNetworkException produces a toast; any other error is dropped
                        // silently apart from closing the dialog.
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(getActivity(), R.string.no_network);
                        }
                        // The dialog is dismissed on every error, whatever the type, since it may
                        // have been opened in onStart.
                        if (mWaitDialog != null && mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(CarStatusResult model) {
                        // Type 0 never opened the dialog, so only user-visible requests close it
                        // and announce completion.
                        if (type != 0) {
                            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                                mWaitDialog.dismiss();
                            }
                            ToastUtil.show(getActivity(), "状态更新完成");
                        }

                        // Only code 0 is treated as success; any other code shows the server's
                        // code_msg instead.
                        if (model.getCode() == 0) {
                            //里程
                            CarStatusResult.ContentEntity.InstrumentInformationEntity instrumentInformation
                                    = model.getContent().getInstrumentInformation();
                            double endutranceMile = 0;
                            double oil = 0;
                            // The display-mode digit, read from the instrument display mode below.
                            String modeDigit = "";
                            // The raw total is divided by 10 and truncated by the int cast, e.g.
                            // 123457 gives 12345; the grey "KM" suffix follows a larger number.
                            tvTotalMileage.setText(Html.fromHtml("<big>" + (int) Math.abs(instrumentInformation.getTotalMileage() / (10 * 1.0)) + "</big><font color='#898989'>KM" +
                                    "</font>"));
                            // fuelType 2 switches the line to average power and the remaining
                            // range to the endurance mileage field, with no trip selection.
                            if (fuelType == 2) {
                                tvOilLabel.setText("  |  平均功耗");
                                // Values come in tenths, e.g. raw 152 becomes 15.2 KWH/100KM;
                                // Math.abs drops any sign.
                                oil = Math.abs(instrumentInformation.getAveragePower() / (10 * 1.0));
                                tvOil.setText(Html.fromHtml("<big>" + oil + "KWH/100" + "</big><font color='#898989'>KM" +
                                        "</font>"));


                                endutranceMile = Math.abs(instrumentInformation.getEnduranceMileage() / (10 * 1.0));
                                // A raw value of 65535 survives the divide and multiply exactly
                                // (6553.5 times 10), and shows the "low charge" text instead of a
                                // distance.
                                if (endutranceMile * 10 == 65535) {
                                    tvMileage.setText(Html.fromHtml("<big>" + "电量不足" + "</big>"));
                                } else {
                                    tvMileage.setText(Html.fromHtml("<big>" + endutranceMile + "</big><font color='#898989'>KM" +
                                            "</font>"));
                                }
                            } else {
                                // A null display mode leaves both mileage and consumption showing
                                // "no data".
                                if (instrumentInformation.getInstrumentDisplayMode() != null) {
                                    // For an 8-character mode the last character is the digit,
                                    // e.g. "00000001" gives "1"; for 2 characters it is the second
                                    // one. Any other length leaves the digit empty, so both values
                                    // stay 0.
                                    if (instrumentInformation.getInstrumentDisplayMode().length() == 8) {
                                        modeDigit = instrumentInformation.getInstrumentDisplayMode().substring(7);
                                        instrumentInformation.getInstrumentDisplayMode().substring(6, 7);
                                    } else if (instrumentInformation.getInstrumentDisplayMode().length() == 2) {
                                        modeDigit = instrumentInformation.getInstrumentDisplayMode().substring(1);
                                        instrumentInformation.getInstrumentDisplayMode().substring(0, 1);
                                    }
                                    // Digit "0" reads the trip A figures and "1" the trip B
                                    // figures; any other digit leaves range and consumption at 0.
                                    if (modeDigit.equals("0")) {
                                        endutranceMile = Math.abs(instrumentInformation.getTripAEnduranceMileage() / (10 * 1.0));
                                        oil = Math.abs(instrumentInformation.getTripAAvergeFuleCon() / (10 * 1.0));
                                    } else if (modeDigit.equals("1")) {
                                        endutranceMile = Math.abs(instrumentInformation.getTripBEnduranceMileage() / (10 * 1.0));
                                        oil = Math.abs(instrumentInformation.getTripBAvergeFuleCon() / (10 * 1.0));
                                    }
                                    tvOilLabel.setText("  |  平均油耗");
                                    tvOil.setText(Html.fromHtml("<big>" + oil + "L/100" + "</big><font color='#898989'>KM" +
                                            "</font>"));
                                    // Same 65535 check as the charge branch, here showing "low
                                    // fuel".
                                    if (endutranceMile * 10 == 65535) {
                                        tvMileage.setText(Html.fromHtml("<big>" + "油量不足" + "</big>"));
                                    } else {
                                        tvMileage.setText(Html.fromHtml("<big>" + endutranceMile + "</big><font color='#898989'>KM" + "</font>"));
                                    }
                                } else {
                                    tvMileage.setText(Html.fromHtml("<big>" + "暂无数据" + "</big>"));
                                    tvOil.setText(Html.fromHtml("<big>" + "暂无数据" + "</big>"));
                                }
                            }


                            //胎压
                            CarStatusResult.ContentEntity.TirePressureEntity tirePressure = model.getContent().getTirePressure();
                            // Each tyre follows the same rule. A zero effective flag shows the
                            // normal icon with no text. Status -1 or 0 does the same, 1 adds the
                            // pressure, 2 to 4 switch to the alert icon with pressure, and 5 uses
                            // the alert icon without text. Pressure is raw times 4 over 100, e.g.
                            // raw 60 gives 2.4, passed to MathUtil.round with 1 and followed by "
                            // Bar". Any other status leaves the tyre's views unchanged.
                            if (tirePressure.getLeftFrontTirePressureStatusEffectiveFlag() == 0) {
                                ivTopLeft.setImageResource(R.mipmap.ic_luntai_normal);
                                tvTopLeft.setText("");
                            } else {
                                if (tirePressure.getLeftFrontTirePressureStatus() == -1 || tirePressure.getLeftFrontTirePressureStatus() == 0) {
                                    ivTopLeft.setImageResource(R.mipmap.ic_luntai_normal);
                                    tvTopLeft.setText("");
                                } else if (tirePressure.getLeftFrontTirePressureStatus() == 1) {
                                    ivTopLeft.setImageResource(R.mipmap.ic_luntai_normal);
                                    tvTopLeft.setText(MathUtil.round(tirePressure.getLeftFrontTirePressure() * 4.0 / 100.0, 1) + " Bar");
                                } else if (tirePressure.getLeftFrontTirePressureStatus() == 2
                                        || tirePressure.getLeftFrontTirePressureStatus() == 3
                                        || tirePressure.getLeftFrontTirePressureStatus() == 4) {
                                    ivTopLeft.setImageResource(R.mipmap.ic_luntai_press);
                                    tvTopLeft.setText(MathUtil.round(tirePressure.getLeftFrontTirePressure() * 4.0 / 100.0, 1) + " Bar");
                                } else if (tirePressure.getLeftFrontTirePressureStatus() == 5) {
                                    ivTopLeft.setImageResource(R.mipmap.ic_luntai_press);
                                    tvTopLeft.setText("");
                                }
                            }


                            // Right front tyre, same mapping as the left front.
                            if (tirePressure.getRightFrontTirePressureStatusEffectiveFlag() == 0) {
                                ivTopRight.setImageResource(R.mipmap.ic_luntai_normal);
                                tvTopRight.setText("");
                            } else {
                                if (tirePressure.getRightFrontTirePressureStatus() == -1 || tirePressure.getRightFrontTirePressureStatus() == 0) {
                                    ivTopRight.setImageResource(R.mipmap.ic_luntai_normal);
                                    tvTopRight.setText("");
                                } else if (tirePressure.getRightFrontTirePressureStatus() == 1) {
                                    ivTopRight.setImageResource(R.mipmap.ic_luntai_normal);
                                    tvTopRight.setText(MathUtil.round(tirePressure.getRightFrontTirePressure() * 4.0 / 100.0, 1) + " Bar");
                                } else if (tirePressure.getRightFrontTirePressureStatus() == 2
                                        || tirePressure.getRightFrontTirePressureStatus() == 3
                                        || tirePressure.getRightFrontTirePressureStatus() == 4) {
                                    ivTopRight.setImageResource(R.mipmap.ic_luntai_press);
                                    tvTopRight.setText(MathUtil.round(tirePressure.getRightFrontTirePressure() * 4.0 / 100.0, 1) + " Bar");
                                } else if (tirePressure.getRightFrontTirePressureStatus() == 5) {
                                    ivTopRight.setImageResource(R.mipmap.ic_luntai_press);
                                    tvTopRight.setText("");
                                }
                            }

                            // Left rear tyre, same mapping.
                            if (tirePressure.getLeftRearTirePressureStatusEffectiveFlag() == 0) {
                                ivBottomLeft.setImageResource(R.mipmap.ic_luntai_normal);
                                tvBottomLeft.setText("");
                            } else {
                                if (tirePressure.getLeftRearTirePressureStatus() == -1 || tirePressure.getLeftRearTirePressureStatus() == 0) {
                                    ivBottomLeft.setImageResource(R.mipmap.ic_luntai_normal);
                                    tvBottomLeft.setText("");
                                } else if (tirePressure.getLeftRearTirePressureStatus() == 1) {
                                    ivBottomLeft.setImageResource(R.mipmap.ic_luntai_normal);
                                    tvBottomLeft.setText(MathUtil.round(tirePressure.getLeftRearTirePressure() * 4.0 / 100.0, 1) + " Bar");
                                } else if (tirePressure.getLeftRearTirePressureStatus() == 2
                                        || tirePressure.getLeftRearTirePressureStatus() == 3
                                        || tirePressure.getLeftRearTirePressureStatus() == 4) {
                                    ivBottomLeft.setImageResource(R.mipmap.ic_luntai_press);
                                    tvBottomLeft.setText(MathUtil.round(tirePressure.getLeftRearTirePressure() * 4.0 / 100.0, 1) + " Bar");
                                } else if (tirePressure.getLeftRearTirePressureStatus() == 5) {
                                    ivBottomLeft.setImageResource(R.mipmap.ic_luntai_press);
                                    tvBottomLeft.setText("");
                                }
                            }

                            // Right rear tyre, same mapping.
                            if (tirePressure.getRightRearTirePressureStatusEffectiveFlag() == 0) {
                                ivBottomRight.setImageResource(R.mipmap.ic_luntai_normal);
                                tvBottomRight.setText("");
                            } else {
                                if (tirePressure.getRightRearTirePressureStatus() == -1 || tirePressure.getRightRearTirePressureStatus() == 0) {
                                    ivBottomRight.setImageResource(R.mipmap.ic_luntai_normal);
                                    tvBottomRight.setText("");
                                } else if (tirePressure.getRightRearTirePressureStatus() == 1) {
                                    ivBottomRight.setImageResource(R.mipmap.ic_luntai_normal);
                                    tvBottomRight.setText(MathUtil.round(tirePressure.getRightRearTirePressure() * 4.0 / 100.0, 1) + " Bar");
                                } else if (tirePressure.getRightRearTirePressureStatus() == 2
                                        || tirePressure.getRightRearTirePressureStatus() == 3
                                        || tirePressure.getRightRearTirePressureStatus() == 4) {
                                    ivBottomRight.setImageResource(R.mipmap.ic_luntai_press);
                                    tvBottomRight.setText(MathUtil.round(tirePressure.getRightRearTirePressure() * 4.0 / 100.0, 1) + " Bar");
                                } else if (tirePressure.getRightRearTirePressureStatus() == 5) {
                                    ivBottomRight.setImageResource(R.mipmap.ic_luntai_press);
                                    tvBottomRight.setText("");
                                }
                            }

                            // Vehicle status supplies the character-flag strings read below by
                            // position, so each one must be long enough for the substring used or
                            // parsing throws inside onNext.
                            CarStatusResult.ContentEntity.VehicleStatusEntity vehicleStatus = model.getContent().getVehicleStatus();


                            //汽车车门状态
                            if (2 == fuelType) {
                                // With fuelType 2 the lock icon follows the first character of
                                // carLockStatus; otherwise it follows the fifth character of
                                // doorStatus, and "1" means locked.
                                if (vehicleStatus.getCarLockStatus().substring(0, 1).contains("1")) {
                                    ivLock.setImageResource(R.mipmap.ic_door_lock);
                                } else {
                                    ivLock.setImageResource(R.mipmap.ic_door_unlock);
                                }
                            } else {
                                if (vehicleStatus.getDoorStatus().substring(4, 5).contains("1")) {
                                    ivLock.setImageResource(R.mipmap.ic_door_lock);
                                } else {
                                    ivLock.setImageResource(R.mipmap.ic_door_unlock);
                                }
                            }


                            //车头状态
                            int doorBits = Integer.parseInt(vehicleStatus.getDoorStatus().substring(0, 4), 2);
                            // The car image name is built from the lamp flag and the first four
                            // doorStatus characters parsed as binary, e.g. lamps on with "0101"
                            // gives "webp_1_5". Any "1" anywhere in lampStatus counts as lamps on.
                            if (vehicleStatus.getLampStatus().contains("1")) {
                                //车前灯开
                                ivCarImg.setImageResource(getImage("webp_1_" + doorBits));
                            } else {
                                ivCarImg.setImageResource(getImage("webp_0_" + doorBits));
                            }


                            // fuelType 2 shows the SOC value as a percentage and hides the voltage
                            // dot.
                            if (2 == fuelType) {
                                tvVoltageLabel.setText("  |  剩余电量");
                                tvVoltageStatus.setText(instrumentInformation.getSOC() + "%");
                                ivVoltagePoint.setVisibility(View.GONE);
                            } else {
                                //电压情况
                                tvVoltageLabel.setText("  |  电压");
                                ivVoltagePoint.setVisibility(View.VISIBLE);
                                // The sixth alarmStatus character being "1" shows "undervoltage"
                                // with a red dot; anything else shows "normal" with a green dot.
                                if (vehicleStatus.getAlarmStatus().substring(5, 6).contains("1")) {
                                    tvVoltageStatus.setText(Html.fromHtml("<big>" + "欠压" + "</big>"));
                                    ivVoltagePoint.setImageResource(R.mipmap.ic_dianchi_red_point);
                                } else {
                                    tvVoltageStatus.setText(Html.fromHtml("<big>" + "正常" + "</big>"));
                                    ivVoltagePoint.setImageResource(R.mipmap.ic_dianchi_green_point);
                                }
                            }


                        } else {
                            // On a non-zero code the views keep their previous values and only the
                            // message is shown.
                            ToastUtil.show(getActivity(), model.getCode_msg());
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs on the subscribing thread before the request starts, so the
                        // dialog opens as soon as a non-silent refresh is requested; the isShowing
                        // check avoids opening it twice.
                        if (type != 0 && mWaitDialog != null && !mWaitDialog.isShowing()) {
                            mWaitDialog.show();
                        }
                    }
                });


    }


}
