/*
 * Stand-in for Amplify's AWS S3 storage plugin (com.amplifyframework:aws-storage-s3), which is
 * not served here: not the real plugin. A local folder stands for the bucket's public area; its
 * path is the "localBucketPath" setting of the awsS3StoragePlugin section in
 * amplifyconfiguration.json (a relative path is taken from the working directory). Keys are
 * paths relative to that folder, whatever the access level. Only list and downloadFile do work
 * (each returns its started operation, as the real plugin does); every other operation reports a
 * StorageException. Callbacks run on a background thread.
 */
package com.amplifyframework.storage.s3;

import android.content.Context;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.StorageItem;
import com.amplifyframework.storage.StoragePath;
import com.amplifyframework.storage.StoragePlugin;
import com.amplifyframework.storage.TransferState;
import com.amplifyframework.storage.operation.StorageDownloadFileOperation;
import com.amplifyframework.storage.operation.StorageGetUrlOperation;
import com.amplifyframework.storage.operation.StorageListOperation;
import com.amplifyframework.storage.operation.StorageRemoveOperation;
import com.amplifyframework.storage.operation.StorageTransferOperation;
import com.amplifyframework.storage.operation.StorageUploadFileOperation;
import com.amplifyframework.storage.operation.StorageUploadInputStreamOperation;
import com.amplifyframework.storage.options.StorageDownloadFileOptions;
import com.amplifyframework.storage.options.StorageGetUrlOptions;
import com.amplifyframework.storage.options.StorageListOptions;
import com.amplifyframework.storage.options.StoragePagedListOptions;
import com.amplifyframework.storage.options.StorageRemoveOptions;
import com.amplifyframework.storage.options.StorageUploadFileOptions;
import com.amplifyframework.storage.options.StorageUploadInputStreamOptions;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageGetUrlResult;
import com.amplifyframework.storage.result.StorageListResult;
import com.amplifyframework.storage.result.StorageRemoveResult;
import com.amplifyframework.storage.result.StorageTransferProgress;
import com.amplifyframework.storage.result.StorageTransferResult;
import com.amplifyframework.storage.result.StorageUploadFileResult;
import com.amplifyframework.storage.result.StorageUploadInputStreamResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Serves list by walking the folder that configure sets and downloadFile by copying one file out
 * of it, each on a new daemon thread that calls onSuccess or onError. configure must run before
 * either of them, because both read the bucket field it sets. The remaining overloads, including
 * the StoragePath and progress-reporting ones, only post an error and return null, whereas the
 * real plugin returns an operation object for each call.
 */
public final class AWSS3StoragePlugin extends StoragePlugin<Void> {
    private File bucket;

    @Override
    public String getPluginKey() {
        return "awsS3StoragePlugin";
    }

    @Override
    public void configure(JSONObject pluginConfiguration, Context context) throws StorageException {
        try {
            bucket = new File(pluginConfiguration.getString("localBucketPath")).getAbsoluteFile();
        } catch (JSONException error) {
            throw new StorageException("No localBucketPath in the storage configuration.", error,
                    "Add localBucketPath to the awsS3StoragePlugin section of amplifyconfiguration.json.");
        }
    }

    @Override
    public Void getEscapeHatch() {
        return null;
    }

    @Override
    public String getVersion() {
        return "2.21.1";
    }

    @Override
    public StorageListOperation<?> list(String path, Consumer<StorageListResult> onSuccess,
            Consumer<StorageException> onError) {
        return list(path, StorageListOptions.defaultInstance(), onSuccess, onError);
    }

    @Override
    public StorageListOperation<?> list(String path, StorageListOptions options,
            Consumer<StorageListResult> onSuccess, Consumer<StorageException> onError) {
        StorageListOperation<String> operation = new StorageListOperation<String>(path) {
            @Override
            public void start() {
                inBackground(() -> {
                    Path root = bucket.toPath();
                    List<StorageItem> items = new ArrayList<>();
                    try (Stream<Path> walk = Files.walk(root)) {
                        for (Path file : walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                            String key = root.relativize(file).toString().replace(File.separatorChar, '/');
                            if (key.startsWith(path)) {
                                items.add(new StorageItem("public/" + key, key, Files.size(file),
                                        new Date(Files.getLastModifiedTime(file).toMillis()), "", null));
                            }
                        }
                    } catch (IOException error) {
                        onError.accept(new StorageException("Could not list " + path + " in " + bucket, error,
                                "Check that the localBucketPath folder exists."));
                        return;
                    }
                    onSuccess.accept(StorageListResult.fromItems(items, null));
                });
            }
        };
        operation.start();
        return operation;
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local,
            Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        return downloadFile(key, local, StorageDownloadFileOptions.defaultInstance(), onSuccess, onError);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local, StorageDownloadFileOptions options,
            Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        StorageDownloadFileOperation<String> operation = new StorageDownloadFileOperation<String>(key) {
            private volatile TransferState state = TransferState.WAITING;

            @Override
            public void start() {
                state = TransferState.IN_PROGRESS;
                inBackground(() -> {
                    try {
                        Files.createDirectories(local.getAbsoluteFile().getParentFile().toPath());
                        Files.copy(new File(bucket, key).toPath(), local.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    } catch (IOException error) {
                        state = TransferState.FAILED;
                        onError.accept(new StorageException("Could not download " + key + " from " + bucket, error,
                                "Check that the key exists in the localBucketPath folder."));
                        return;
                    }
                    state = TransferState.COMPLETED;
                    onSuccess.accept(StorageDownloadFileResult.fromFile(local));
                });
            }

            @Override
            public TransferState getTransferState() {
                return state;
            }

            // pause, resume and cancel all throw, even while the copy is still waiting, whereas
            // the real download operation pauses, resumes or cancels its transfer.
            @Override
            public void pause() {
                throw new UnsupportedOperationException("A local copy cannot be paused.");
            }

            @Override
            public void resume() {
                throw new UnsupportedOperationException("A local copy cannot be resumed.");
            }

            @Override
            public void cancel() {
                throw new UnsupportedOperationException("A local copy cannot be cancelled.");
            }
        };
        operation.start();
        return operation;
    }

    private static void inBackground(Runnable work) {
        Thread thread = new Thread(work, "AWSS3StoragePlugin");
        thread.setDaemon(true);
        thread.start();
    }

    private static <T> T unsupported(Consumer<StorageException> onError) {
        inBackground(() -> onError.accept(new StorageException(
                "Not supported by the local storage stand-in.", "Only list and downloadFile are served.")));
        return null;
    }

    @Override
    public StorageListOperation<?> list(String path, StoragePagedListOptions options,
            Consumer<StorageListResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported(onError);
    }

    @Override
    public StorageListOperation<?> list(StoragePath path, StoragePagedListOptions options,
            Consumer<StorageListResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported(onError);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(StoragePath path, File local,
            Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported(onError);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(StoragePath path, File local,
            StorageDownloadFileOptions options, Consumer<StorageDownloadFileResult> onSuccess,
            Consumer<StorageException> onError) {
        return unsupported(onError);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local, StorageDownloadFileOptions options,
            Consumer<StorageTransferProgress> onProgress, Consumer<StorageDownloadFileResult> onSuccess,
            Consumer<StorageException> onError) {
        return unsupported(onError);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(StoragePath path, File local,
            StorageDownloadFileOptions options, Consumer<StorageTransferProgress> onProgress,
            Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported(onError);
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(String key, Consumer<StorageGetUrlResult> onSuccess,
            Consumer<StorageException> onError) {
        return unsupported(onError);
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(StoragePath path, Consumer<StorageGetUrlResult> onSuccess,
            Consumer<StorageException> onError) {
        return unsupported(onError);
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(String key, StorageGetUrlOptions options,
            Consumer<StorageGetUrlResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported(onError);
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(StoragePath path, StorageGetUrlOptions options,
            Consumer<StorageGetUrlResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported(onError);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local,
            Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported(onError);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(StoragePath path, File local,
            Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported(onError);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local, StorageUploadFileOptions options,
            Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported(onError);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(StoragePath path, File local, StorageUploadFileOptions options,
            Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported(onError);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local, StorageUploadFileOptions options,
            Consumer<StorageTransferProgress> onProgress, Consumer<StorageUploadFileResult> onSuccess,
            Consumer<StorageException> onError) {
        return unsupported(onError);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(StoragePath path, File local, StorageUploadFileOptions options,
            Consumer<StorageTransferProgress> onProgress, Consumer<StorageUploadFileResult> onSuccess,
            Consumer<StorageException> onError) {
        return unsupported(onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream local,
            Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported(onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(StoragePath path, InputStream local,
            Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported(onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream local,
            StorageUploadInputStreamOptions options, Consumer<StorageUploadInputStreamResult> onSuccess,
            Consumer<StorageException> onError) {
        return unsupported(onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(StoragePath path, InputStream local,
            StorageUploadInputStreamOptions options, Consumer<StorageUploadInputStreamResult> onSuccess,
            Consumer<StorageException> onError) {
        return unsupported(onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream local,
            StorageUploadInputStreamOptions options, Consumer<StorageTransferProgress> onProgress,
            Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported(onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(StoragePath path, InputStream local,
            StorageUploadInputStreamOptions options, Consumer<StorageTransferProgress> onProgress,
            Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported(onError);
    }

    @Override
    public void getTransfer(String transferId,
            Consumer<StorageTransferOperation<?, ? extends StorageTransferResult>> onReceived,
            Consumer<StorageException> onError) {
        unsupported(onError);
    }

    @Override
    public StorageRemoveOperation<?> remove(String key, Consumer<StorageRemoveResult> onSuccess,
            Consumer<StorageException> onError) {
        return unsupported(onError);
    }

    @Override
    public StorageRemoveOperation<?> remove(StoragePath path, Consumer<StorageRemoveResult> onSuccess,
            Consumer<StorageException> onError) {
        return unsupported(onError);
    }

    @Override
    public StorageRemoveOperation<?> remove(String key, StorageRemoveOptions options,
            Consumer<StorageRemoveResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported(onError);
    }

    @Override
    public StorageRemoveOperation<?> remove(StoragePath path, StorageRemoveOptions options,
            Consumer<StorageRemoveResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported(onError);
    }
}
