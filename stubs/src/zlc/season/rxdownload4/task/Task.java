// Stand-in for RxDownload4 (zlc.season.rxdownload4, not served here): one file to fetch: its URL and where it is saved
// (savePath/saveName).
package zlc.season.rxdownload4.task;

public class Task {
    private final String url;
    private final String taskName;
    private final String saveName;
    private final String savePath;
    private final String extraInfo;

    public Task(String url, String taskName, String saveName, String savePath, String extraInfo) {
        this.url = url;
        this.taskName = taskName;
        this.saveName = saveName;
        this.savePath = savePath;
        this.extraInfo = extraInfo;
    }

    public String getUrl() { return url; }
    public String getTaskName() { return taskName; }
    public String getSaveName() { return saveName; }
    public String getSavePath() { return savePath; }
    public String getExtraInfo() { return extraInfo; }
}
