package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.gotev.uploadservice.data.UploadFile;
import net.gotev.uploadservice.network.ServerResponse;


/**
 * The task's type depends on the variant. Variant 0 needs a ServerResponse whose isSuccessful()
 * picks "completed" or "error". Variants 1 and 2 need an UploadFile.
 */
public final class UploadStatusMessage extends Lambda<String> implements Function0<String> {
    public final int variant;

    public UploadStatusMessage(int arg, Object obj) {
        super(0);
        this.variant = arg;
        this.task = obj;
    }

    public final Object task;

    @Override
    public final String invoke() {
        switch (this.variant) {
            case 0:
                return "upload " + (((ServerResponse) this.task).isSuccessful() ? "completed" : "error");
            case 1:
                return "successfully deleted: " + ((UploadFile) this.task).getPath();
            case 2:
                return "error while deleting: " + ((UploadFile) this.task).getPath();
            default:
                throw null;
        }
    }
}
