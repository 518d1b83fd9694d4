/*
 * Keeps one process-wide instance bundling settings, a policy repository, a job repository, a
 * progress publisher and a downloader; getInstance creates it lazily with defaults, and configure
 * replaces it. Builder.fillDefaults fills each missing collaborator in dependency order, and once
 * all are present it resets any stored job that is started or paused back to pending. download,
 * pause and remove act on a job by setting its progress state, and download also passes the job on
 * to the downloader.
 */
package com.peltetia.lib.ford;

import com.peltetia.lib.ford.download.Downloader;
import com.peltetia.lib.ford.download.FordDownloader;
import com.peltetia.lib.ford.network.OkHttpNetworkClient;
import com.peltetia.lib.ford.policy.DownloadPolicyRepository;
import com.peltetia.lib.ford.policy.InMemoryDownloadPolicyRepository;
import com.peltetia.lib.ford.progress.ProgressPublisher;
import com.peltetia.lib.ford.progress.state.ProgressState;
import com.peltetia.lib.ford.progress.timed.TimedProgressPublisher;
import com.peltetia.lib.ford.repo.InMemoryRepository;
import com.peltetia.lib.ford.repo.Repository;
import com.peltetia.lib.ford.util.FordConfig;

/**
 * Manages the Ford download manager. Holds the settings, the repositories, the progress
 * publisher and the downloader. The instance is the single point of usage.
 */
public class FordManager {

    private FordConfig settings;
    private Repository repository;
    private ProgressPublisher progressTracker;
    private DownloadPolicyRepository policyRepository;
    private Downloader downloader;

    /**
     * Jobs and items built before configure replaces this keep the repository, publisher and
     * download folder they read from the earlier instance.
     */
    private static FordManager instance;

    private FordManager(Builder builder){
        settings = builder.settings;
        repository = builder.repository;
        progressTracker = builder.progressTracker;
        downloader = builder.downloader;
        policyRepository = builder.policyRepository;
    }

    private FordManager(){
        // The default path fills defaults through the same Builder, so creating a default instance
        // also resets stored started or paused jobs.
        this(new Builder().fillDefaults());
    }

    public static FordManager getInstance(){
        // The first call made without a prior configure builds a default instance; later calls
        // return the same object until configure replaces it.
        if(instance == null){
            instance = new FordManager();
        }
        return instance;
    }

    public static void configure(Builder builder){
        // Replaces any existing instance outright. Builder.build is private, so this is the only
        // way a custom Builder takes effect.
        instance = builder.build();
    }

    public FordConfig getSettings() {
        return settings;
    }

    public Repository getRepository() {
        return repository;
    }

    public ProgressPublisher getProgressTracker() {
        return progressTracker;
    }

    public Downloader getDownloader() {
        return downloader;
    }

    public DownloadPolicyRepository getPolicyRepository() {
        return policyRepository;
    }

    public void download(FordJob job){
        if(job == null) return;
        ProgressState state = job.getProgress().getState();
        // a started or paused job is left as it is
        if(ProgressState.isStarted(state) || ProgressState.isPaused(state)) return;
        // A job whose files are all on disk with matching sizes is marked finished without
        // reaching the downloader; a job with no items also counts as complete here.
        if(job.isComplete()){
            job.getProgress().setState(ProgressState.createFinished());
            return;
        }
        // Any state that passed the checks above is reset to pending before the job is handed to
        // the downloader.
        job.getProgress().setState(ProgressState.createPending());
        downloader.download(job);
    }

    public void pause(FordJob job){
        if(job == null) return;
        // Type 4 is the paused state (its class is named ResumedState); createPaused gives type 3,
        // which the downloader uses for a running download.
        job.getProgress().setState(ProgressState.createResumed());
    }

    /**
     * The job gets the end state that the downloader never sets itself (type 7, there is no removed
     * state) before it leaves the repository, so a running download stops and listeners still see
     * the final state. Files go only when asked, and even then only for items with deleteOnRemove.
     */
    public void remove(FordJob job, boolean deleteFiles){
        if(job == null) return;
        job.getProgress().setState(ProgressState.createFailed());
        repository.remove(job);
        if(deleteFiles) job.deleteFiles();
    }

    public static class Builder {

        private FordConfig settings;
        private Repository repository;
        private ProgressPublisher progressTracker;
        private Downloader downloader;
        private DownloadPolicyRepository policyRepository;

        public Builder setSettings(FordConfig settings) {
            this.settings = settings;
            return this;
        }

        public Builder setRepository(Repository repository) {
            this.repository = repository;
            return this;
        }

        public Builder setProgressTracker(ProgressPublisher progressTracker) {
            this.progressTracker = progressTracker;
            return this;
        }

        public Builder setDownloader(Downloader downloader) {
            this.downloader = downloader;
            return this;
        }

        public Builder setPolicyRepository(DownloadPolicyRepository policyRepository) {
            this.policyRepository = policyRepository;
            return this;
        }

        private FordManager build(){
            fillDefaults();
            return new FordManager(this);
        }

        protected Builder fillDefaults(){
            // Each branch fills one missing piece and restarts, giving the fixed order settings,
            // policy repository, job repository, publisher, downloader; the recursion is at most
            // six calls deep.
            if(settings == null) {
                setSettings(new FordConfig.Builder().build());
                return fillDefaults();
            }
            if(policyRepository == null) {
                setPolicyRepository(new InMemoryDownloadPolicyRepository());
                return fillDefaults();
            }
            if(repository == null) {
                // The default job repository is built over the policy repository, which is why
                // that one is filled first.
                setRepository(new InMemoryRepository(policyRepository));
                return fillDefaults();
            }
            if(progressTracker == null) {
                setProgressTracker(new TimedProgressPublisher());
                return fillDefaults();
            }
            if(downloader == null) {
                // The default downloader needs the repository and publisher, so it is filled last,
                // with an OkHttp-based network client.
                Downloader downloader = new FordDownloader(repository, progressTracker, new OkHttpNetworkClient());
                setDownloader(downloader);
                return fillDefaults();
            }else{
                // Reached only on the call where every piece is set, so this reset runs once per
                // build; a stored job left started or paused becomes pending again and can be
                // passed to download.
                for(FordJob job : repository.findAll()){
                    ProgressState state = job.getProgress().getState();
                    if(ProgressState.isStarted(state) || ProgressState.isPaused(state))
                        job.getProgress().setState(ProgressState.createPending());
                }
            }
            return this;
        }

    }

}
