// Stand-in for the face-verification (liveness capture) service's SDK, which no registry serves: a capture
// session opened with the server's token completes under its request id, which it hands back for the result
// query; without a token or request id the session cannot open.
package faceverify;

import android.text.TextUtils;

import com.cynotec.service.dto.InitFVBioDto;

public class FaceVerifyService {
    public static String verify(InitFVBioDto dto) {
        if (dto == null || TextUtils.isEmpty(dto.getBizToken()) || TextUtils.isEmpty(dto.getRequestId())) {
            return null;
        }
        return dto.getRequestId();
    }
}
