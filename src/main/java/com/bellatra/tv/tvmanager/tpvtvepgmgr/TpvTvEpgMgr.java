/*
 * Wraps the DTV library's EPG and channel APIs as a singleton and turns their EPGEvent objects
 * into TpvEpgEvent values for callers. initDTV must run first on a DTV input: it fills the DTV
 * handle, time manager, channel manager, channel lists, default channel and EPG, and the query
 * methods then read these fields. Each event query finds a channel, either by index in
 * mCurrentChannelList or through the channel manager, asks the EPG for events and copies their
 * fields across. Schedule lists cover a window that starts at the broadcast time and keep only
 * events that are running or still to come.
 */
package com.bellatra.tv.tvmanager.tpvtvepgmgr;

import android.app.AlarmManager;
import android.content.Context;
import android.text.format.Time;
import android.util.Log;

import com.dolphin.dtv.LocalDTV;
import com.hisilicon.dtv.DTV;
import com.hisilicon.dtv.channel.Channel;
import com.hisilicon.dtv.channel.ChannelFilter;
import com.hisilicon.dtv.channel.ChannelList;
import com.hisilicon.dtv.channel.ChannelManager;
import com.hisilicon.dtv.channel.EnTVRadioFilter;
import com.hisilicon.dtv.epg.EPG;
import com.hisilicon.dtv.epg.EPGEvent;
import com.hisilicon.dtv.epg.EPGEventFilter;
import com.hisilicon.dtv.epg.EnWeekDay;
import com.hisilicon.dtv.network.si.TimeManager;
import com.hisilicon.dtv.play.Player;
import com.hisilicon.dtv.play.PlayerManager;
import com.bellatra.tv.tvmanager.TVGeneralDefs;
import com.bellatra.tv.tvmanager.TVManager;
import com.bellatra.tv.tvmanager.tpvtvinputmgr.TpvTvInputMgr;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TpvTvEpgMgr extends TVManager {
    private static final String DTV_PLUGIN_NAME = "dtv-live://plugin.libhidtv_multiroom_plugin.libhi_dtvfrm_plugin.libhipvr_plugin";

    private static final String TAG = "TpvTvEpgMgr";

    /**
     * Shared instance, made on the first getInstance call; the context passed to that first call
     * is the one kept, and later contexts are ignored.
     */
    private static TpvTvEpgMgr instance= null;

    private LocalDTV mLocalDTV = null;

    private DTV mDTV;

    private PlayerManager mPlayerManager = null;

    private Player mPlayer = null;

    private ChannelManager mChannelManager;

    private EPG mEPG = null;

    private List<ChannelList> mChannelGroupList = null;

    /**
     * Channel list whose indices callers pass to getEpgEventList, getEventByEventId and the
     * descriptor methods; initDTV sets it to the first use group when it is still null.
     */
    public ChannelList mCurrentChannelList = null;

    /**
     * DTV list chosen by initDTV; getCurrentListBySrcId checks that the current DTV channel is
     * still in it.
     */
    private ChannelList mCurDtvList = null;

    private Channel mCurDtvChn = null;

    private ChannelList mCurAtvList = null;

    private TimeManager mTimeManager;

    private TpvTvInputMgr inputMgr = null;

    private AlarmManager mAlarmManager = null;

    private static final int WEEKDAY_OFFSET_SEVENTH = 7;

    /**
     * One day in milliseconds, 86,400,000; the product is worked out in int, where it fits, and
     * then widened to long.
     */
    private static final long ONE_DAY_MILLS = 24 * 60 * 60 * 1000;
    private Context mContext = null;
    public static TpvTvEpgMgr getInstance(Context context) {
         if(instance == null) {
            instance = new TpvTvEpgMgr(context);
         }
         return instance;
     }

    public void  initDTV(){
        // On a non-DTV input nothing is set up, so every DTV field stays null.
        if(!TpvTvInputMgr.getInstance(mContext).isDTV()) {
            return ;
        }

        inputMgr =  TpvTvInputMgr.getInstance(mContext);
        mDTV = DTV.getInstance(DTV_PLUGIN_NAME);
        mTimeManager = mDTV.getNetworkManager().getTimeManager();

        if(mChannelManager == null)
            mChannelManager = mDTV.getChannelManager();

		if(mChannelManager != null)
			mChannelGroupList = mChannelManager.getUseGroups();

        // Each field is filled only when it is null, so calling initDTV again keeps the list and
        // channel already chosen.
        if(mCurDtvList == null)
        {
            int grouptype = mChannelManager.getDefaultOpenGroupType();
            mCurDtvList = mChannelManager.getChannelListByGroupType(grouptype);
        }

        // Fallback when the default group type gives no list: a filter built from the current
        // TV/radio service mode.
        if(mCurDtvList == null){
            ChannelFilter allFilter = new ChannelFilter();
            EnTVRadioFilter currentFilter = mChannelManager.getChannelServiceTypeMode();
            allFilter.setGroupType(currentFilter);
            mCurDtvList = mChannelManager.getChannelList(allFilter);
        }

        // The default open channel is used first, and failing that the first channel of the DTV
        // list.
        if(mCurDtvChn == null)
            mCurDtvChn = mChannelManager.getDefaultOpenChannel();
        if(mCurDtvChn == null)
            mCurDtvChn = mCurDtvList.getChannelByIndex(0);

        mEPG = mDTV.getEPG();

        if(mCurrentChannelList == null && mChannelGroupList != null && mChannelGroupList.size() > 0)
            mCurrentChannelList = mChannelGroupList.get(0);
    }

    private TpvTvEpgMgr(Context context) {
        mContext = context;
    }

    public List<TpvEpgEvent> getOneDayScheduleEvent(int channelIndex, Date datetime){
        return null;
    }

    //channelNumber: the current channel's number, counted from 0
    //maxCount: the most events to return
    public List<TpvEpgEvent> getEpgEventList(int channelNumber, Time baseTime, int maxCount){
        // Returns an empty list, not null, when no channel list is set or the EPG has no events.
        List<TpvEpgEvent> list = new ArrayList<TpvEpgEvent>();

        final int OFFSET = 1;

       if(mCurrentChannelList != null){
            Channel channel = mCurrentChannelList.getChannelByIndex(channelNumber);
            EPGEventFilter filter = new EPGEventFilter();
            filter.setChannel(channel);
            // The window runs from the broadcast time now to midnight eight days on: for Monday
            // 15:30, adding 7+1 days gives Tuesday of next week 15:30, which is cut back below to
            // 00:00:00, so the window holds the rest of today plus seven full days.
            Calendar tmpCalendar = getDateByOffset(0);
            Date startDate = tmpCalendar.getTime();
            filter.setStartTime(startDate);
            Log.d(TAG,"lry filter.setStartTime(startDate):"+startDate);
            tmpCalendar.add(Calendar.DATE , WEEKDAY_OFFSET_SEVENTH+OFFSET);
            Date endDate = tmpCalendar.getTime();

            // set end time to 00:00:00 of that day
            endDate.setHours(0);
            endDate.setMinutes(0);
            endDate.setSeconds(0);
            filter.setEndTime(endDate);
            Log.d(TAG,"lry filter.setEndTime(endDate):"+endDate);

            // maxCount caps the events asked of the EPG before filtering, so fewer may come back
            // once finished events are dropped.
            ArrayList<EPGEvent> list2 = (ArrayList<EPGEvent>)mEPG.getEvents(filter, 0 ,maxCount);
            if(list2 != null && !list2.isEmpty()) {
                list2 = getCurrentEventList(list2);
                int size = list2 == null ? 0 : list2.size() ;
                if (size > 0) {
                    for (EPGEvent v:list2){
                        TpvEpgEvent tpvEv = new TpvEpgEvent();
                        tpvEv.eventId = v.getEventId();
                        tpvEv.channelIndex = channelNumber;

                        // Times pass through the event's calendar when it has one; otherwise the
                        // raw Date is kept.
                        tpvEv.startTime = epgTimeSetTimeZone(v.getStartTimeCalendar(), v.getStartTime());

                        tpvEv.endTime = epgTimeSetTimeZone(v.getEndTimeCalendar(), v.getEndTime());
                        tpvEv.duration = v.getDuration();
                        tpvEv.strEventName = v.getEventName();

                        list.add(tpvEv);
                    }
                }

            }
        }



        return list;
    }

    public Calendar getDateByOffset(int dayOffSet) {

        // Broadcast time comes from the time manager, or the device clock when it has none. With
        // dayOffSet = 2 the instant moves forward 172,800,000 ms; a negative offset moves it back,
        // and 0 leaves it as it is.
        Date date = mTimeManager.getTime();

        if (date == null) {
            date = new Date();
        }
        long dateOffsetMills = ONE_DAY_MILLS * dayOffSet;
        long dateMills = date.getTime() + dateOffsetMills;
        date.setTime(dateMills);
        Log.v(TAG, "lry first get date " + date + " seconds:" + date.getTime() / 1000 );

        Calendar ca = Calendar.getInstance();
        // A nonzero time-zone setting from the time manager makes the calendar use GMT; otherwise
        // it keeps the device's default zone. Only the calendar's zone changes, not the instant it
        // holds.
        if (mTimeManager.getTimeZone() != 0)
        {
            Log.d(TAG, "lry ca.setTimeZoneGMT+00:00");
            ca.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        ca.setTime(date);

        Log.v(TAG, "lry after set timeZone get date " + date + " seconds:" + date.getTime()/1000 );

        return ca;

    }

    private Date epgTimeSetTimeZone(Calendar originCal, Date originDate) {
        // Returns the calendar's instant when a calendar is given, else the Date passed in; the
        // log lines read formDate, so originDate must not be null.
        Date formDate = originDate;
        Log.v(TAG, "shanshan before set timeZone get date " + formDate + " seconds:" + formDate.getTime()/1000 );
        if(originCal != null) {
            originCal.setTimeZone(originCal.getTimeZone());
            formDate = originCal.getTime();
        }
        Log.v(TAG, "shanshan after set timeZone get date " + formDate + " seconds:" + formDate.getTime()/1000 );
        return formDate;
    }
    // keeps the events that are running now or start later
    private ArrayList<EPGEvent> getCurrentEventList(ArrayList<EPGEvent> list) {
        // An event is kept if it starts at or after now, or if it started before now and ends
        // after now. With now at 10:00, 10:00–11:00 and 09:30–10:30 are kept, while 09:00–10:00 is
        // dropped because now is not before its end. Null events, null start times, and past
        // starts with a null end are all dropped; order is kept.
        int size = list.size();
        ArrayList<EPGEvent> currentList = new ArrayList<EPGEvent>();
        EPGEvent event;
        Date startDate;
        Date endDate;
        Date currentDate = mTimeManager.getTime();
        if (currentDate == null) {
            currentDate = new Date();
        }

        for (int i = 0; i < size; i++) {
            event = list.get(i);
            if (event != null) {
                startDate = event.getStartTime();
                if (startDate != null) {
                    if (!startDate.before(currentDate)) {
                        currentList.add(event);
                    }

                    else {
                        endDate = event.getEndTime();
                        if (endDate != null)
                        {
                            if (startDate.before(currentDate) && currentDate.before(endDate))
                            {
                                currentList.add(event);
                            }
                        }
                    }
                }
            }
        }

        return currentList;
    }

    private EnWeekDay getEnWeekDay(int weekday) {
        // Maps an ordinal from 0 to length-1 to the enum constant in declaration order; a value
        // out of range gives null.
        EnWeekDay enWeekDay = null;
        EnWeekDay [] enWeekDays = EnWeekDay.values();


        if (weekday >= 0 && weekday < enWeekDays.length) {
            enWeekDay = enWeekDays[weekday];
            Log.i(TAG, "enWeekDay = " + enWeekDay.toString());
        }

        return enWeekDay;
    }

    /*
    ----------------------------------
    *get present event;
    *
    *----------------------------------
    */
    public TpvEpgEvent getPresentEvent(int channelIndex){
        TpvEpgEvent ev= new TpvEpgEvent();
        // The channel is looked up by number through the channel manager, so initDTV must already
        // have set mChannelManager and mEPG. The result's channelIndex is the channel id read from
        // the event, not the argument, and times are copied without calendar conversion.
        Channel channel = mChannelManager.getChannelByNo(channelIndex);
        EPGEvent epgevent= mEPG.getPresentEvent(channel);
        // An empty event, not null, is returned when the channel has no present event.
        if (epgevent == null) return ev;
        Log.d(TAG,"lry getPresentEvent epgevent.starttime:"+epgevent.getStartTime());
        Log.d(TAG,"lry getPresentEvent epgevent.getEndTime:"+epgevent.getEndTime());

        ev.channelIndex = epgevent.getChannelId();
        ev.channelName = null;
        ev.startTime = epgevent.getStartTime();
        ev.endTime = epgevent.getEndTime();
        ev.duration= epgevent.getDuration();
        ev.strEventName = epgevent.getEventName();
        ev.description = epgevent.getShortDescription();
        ev.videoFormat = null;

        return ev;
    }


    public TpvEpgEvent getFollowingEvent(int channelIndex){
        TpvEpgEvent ev= new TpvEpgEvent();
        // The channel is looked up by ID here, while getPresentEvent looks it up by number; as
        // there, an empty TpvEpgEvent comes back when there is no following event.
        Channel channel = mChannelManager.getChannelByID(channelIndex);
        EPGEvent epgevent= mEPG.getFollowEvent(channel);
        if (epgevent == null) return ev;


        ev.channelIndex = epgevent.getChannelId();
        ev.channelName = null;
        ev.startTime = epgevent.getStartTime();
        ev.endTime = epgevent.getEndTime();
        ev.duration= epgevent.getDuration();
        ev.strEventName = epgevent.getEventName();
        ev.description = epgevent.getShortDescription();
        ev.videoFormat = null;

        return ev;
    }

    public ChannelList getCurrentListBySrcId(int sourceID) {
        int pos = -1;
        // If the current DTV channel is not in mCurDtvList (its position is below zero), the list
        // switches to the first use group and mCurDtvChn is left as it is. When either field is
        // null the list is returned unchanged, and it may be null.
        if (mCurDtvList != null && mCurDtvChn != null) {
            pos = mCurDtvList.getPosByChannelID(mCurDtvChn.getChannelID());

            if (pos < 0) {
                List<ChannelList> tmpUseGroup = mChannelManager.getUseGroups();
                if (tmpUseGroup != null && tmpUseGroup.size() != 0) {
                    mCurDtvList = tmpUseGroup.get(0);
                }
            }
        }
        return mCurDtvList;
    }


    public TpvEpgEvent getEventByEventId(int index ,int eventId){
        Channel channel = null;
        TpvEpgEvent tpvEv = new  TpvEpgEvent();

        // An unknown index or event id gives an empty TpvEpgEvent rather than null; here
        // channelIndex is the index passed in, not the event's channel id.
        if(mCurrentChannelList != null)
            channel = mCurrentChannelList.getChannelByIndex(index);
        if(channel != null){
            EPGEvent epgevent = mEPG.getEventById(channel,eventId);
            if(epgevent != null) {
                tpvEv.channelIndex = index;
                tpvEv.channelName = null;

                tpvEv.startTime = epgTimeSetTimeZone(epgevent.getStartTimeCalendar(), epgevent.getStartTime());

                tpvEv.endTime = epgTimeSetTimeZone(epgevent.getEndTimeCalendar(), epgevent.getEndTime());

                tpvEv.duration= epgevent.getDuration();
                tpvEv.strEventName = epgevent.getEventName();
                tpvEv.description = epgevent.getShortDescription();
                tpvEv.videoFormat = null;
            }
        }
        return tpvEv;
    }


    public String getEventDescription(int eventId){
        return null;
    }

    public String getEventExtDescription(int eventId) {
        return null;
    }

    public final int getEpgEventOffsetTime(Time  utcTime, boolean isStartTime){
        return 0;
    }

    public String getDescription(boolean isPresent){
        return "";
    }

    public String  getEventDescriptor(short serviceType, int serviceNumber, Date startTime, TVGeneralDefs.EpgDescriptionType descrType){
        String descr = "";
        Channel channel = null;
        if (mCurrentChannelList != null)
            channel = mCurrentChannelList.getChannelByIndex(serviceNumber);

        if (channel != null) {
            // The text comes from the channel's present event. An exception while reading it, such
            // as from the extended description, is caught, and the value held so far, normally "",
            // is returned.
            EPGEvent event = channel.getPresentEvent();
            try {
                if (event != null) {
                    switch (descrType) {
                    case E_SHORT_DESCRIPTION:
                        descr = event.getShortDescription();
                        break;
                    case E_DETAIL_DESCRIPTION:
                        descr = event.getExtendedDescription().getDetailDescription();
                        break;
                    default:
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return descr;
            }
        }
        return descr;
    }

    public String  getEventDescriptorbyid(short serviceType, int serviceNumber, int id, TVGeneralDefs.EpgDescriptionType descrType){
        String descr = "";
        Channel channel = null;
        if (mCurrentChannelList != null)
            channel = mCurrentChannelList.getChannelByIndex(serviceNumber);

        if (channel != null) {
            // Works like getEventDescriptor, except the event is found by id on the channel
            // instead of being its present event.
            EPGEvent event = channel.getEventById(id);
            try {
                if (event != null) {
                    switch (descrType) {
                    case E_SHORT_DESCRIPTION:
                        descr = event.getShortDescription();
                        break;
                    case E_DETAIL_DESCRIPTION:
                        descr = event.getExtendedDescription().getDetailDescription();
                        break;
                    default:
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return descr;
            }
        }
        return descr;
    }
}
