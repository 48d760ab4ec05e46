/*
 * Keeps process-wide state for splash ads. One instance tracks the show limit, the shown count,
 * retry attempts, a loading flag and a ready state, while static lists hold loaded ad entities and
 * requested engines. Callers ask canShow, canRetry and isNeedReload, and change state through
 * nextCount, incrementRetry, markFailed, markReady and reset.
 */
package com.renbezo.core;

import com.zyt.med.internal.splash.SplashAdService;
import com.zyt.med.internal.splash.SplashAdUseCase;
import com.zyt.mediation.base.AdResponse;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.splash.SplashAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 开屏广告管理类
 */
public class SplashAdManager {
    // 静态实例变量，用于实现单例模式
    public static volatile SplashAdManager instance;

    // 广告总限制
    public volatile int limit;
    // 已显示次数，每次调用 nextCount 后自增
    public volatile int count;
    // 重试次数
    public volatile AtomicInteger retryCount;

    /***
     * 是否正在加载广告
     */
    public volatile boolean loading = false;

    /**
     * 广告最大加载次数
     */
    public static volatile int maxRetry = 1;

    public static final Object lock = new Object();
    public static List<SplashAdService.SplashAdEntity> entities = new ArrayList<>();
    public static List<AdConfigBean.DspEngine> engines = new ArrayList<>();

    // 广告重新拉取间隔
    private final int adReloadIntervalMs = 3000;
    public volatile long lastLoadTime;

    /**
     *  状态 0 未就绪 1 就绪
     */
    public volatile int state = 1;


    /**
     * 开屏广告业务用例
     */
    public SplashAdUseCaseProxy useCase;


    public SplashAdManager() {
        // 初始化默认值
        this.limit = 0;
        this.count = 0;
        this.retryCount = new AtomicInteger(0);
        this.useCase = new SplashAdUseCaseProxy(new SplashAdService());
    }
    /**
     * 获取单例实例
     *
     * @return 单例实例对象
     */
    public static SplashAdManager getInstance() {
        // The field is volatile, so the unlocked first check sees a fully built instance. The
        // second check under the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SplashAdManager();
                }
            }
        }
        return instance;
    }

    public int nextCount() {
        // Returns the count before incrementing it, so the first call yields 0.
        return count++;
    }


    // 设置限制
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public synchronized SplashAdService.SplashAdEntity findEntity(AdResponse adResponse,final String adUnitId){
        // A match needs a SplashAdapter response and an entity with the same DSP type and an aduid
        // equal by ==. A null response, any other response type, or no match gives null.
        if (adResponse != null && adResponse instanceof SplashAdapter){
            SplashAdapter splashResponse = (SplashAdapter) adResponse;
            for (SplashAdService.SplashAdEntity entity : entities) {
                if (splashResponse.getDspType() == entity.adapter.getDspType() && entity.aduid == splashResponse.getAduid()){
                    return entity;
                }
            }
        }

        return null;
    }

    // 添加实体
    public void addEntity(SplashAdService.SplashAdEntity entity) {
        if (entity == null){
            return;
        }
        entities.add(entity);
    }

    // 添加引擎
    public void addEngine(AdConfigBean.DspEngine engine) {
        // Adding an engine stamps lastLoadTime, which isNeedReload compares against.
        this.lastLoadTime = System.currentTimeMillis();
        engines.add(engine);
    }


    // 设置是否正在加载
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    // 是否正在加载
    public boolean isLoading() {
        return loading;
    }


    public boolean checkAdUnit(String adUnitId) {
        // Only the latest engine is checked; with none, no ad unit matches.
        if (engines.isEmpty()) {
            return false;
        }
        AdConfigBean.DspEngine item = engines.get(engines.size() - 1);
        if (item != null && item.getAdUnitId().equals(adUnitId)) {
            return true;
        }
        return false;
    }



    public SplashAdUseCase getUseCase(){
        return useCase;
    }


    // 是否可以显示广告
    public boolean canShow() {
        // Both limit and maxRetry cap showing. For example, with limit 3 and maxRetry 1, count 0
        // allows a show, but after one nextCount the count is 1 and 1 < 1 fails.
        return limit > count && count < maxRetry;
    }

    // 广告是否准备就绪
    public boolean isReady() {
        return  state == 1;
    }

    public boolean isNeedReload() {
        long currentTime = System.currentTimeMillis();
        // For example, with lastLoadTime 10000 and now 12500, 2500 ms is under the 3000 ms
        // interval, so a reload is needed only if no engine has been added.
        return engines.size() <= 0 || currentTime - lastLoadTime > adReloadIntervalMs;
    }


    public boolean canRetry() {

        // A false result also clears the loading flag.
        boolean condition = retryCount.get() < maxRetry;
        if (!condition){
            setLoading(false);
        }
        return condition;
    }


    /**
     * 重置开屏广告管理类状态
     */
    public void reset() {
        state = 1;
        limit = 0;
        count = 0;
        retryCount.set(0);
        // maxRetry is static and starts at 1, so setting it to 5 here affects every reader of it.
        maxRetry = 5;
        useCase.clearALl();
    }

    public void markFailed() {
        // After this, canRetry returns false until reset.
        retryCount.set(maxRetry);
        setLoading(false);
    }

    public void markReady() {
        state = 1;
    }

    public void incrementRetry() {
        retryCount.getAndIncrement();
    }

    public void markNotReady() {
        state = 0;
    }


}
