/*
 * Turns text into an Aztec barcode bit matrix with ZXing's encoder and scales it to a requested
 * size. The four-argument encode passes null hints to the five-argument one. That method takes the
 * charset, error-correction percent and layer count from the hints or uses defaults, then calls
 * encodeAztec. encodeAztec checks the format, encodes the text's bytes and hands the code to
 * renderMatrix, which scales it by a whole number and centres it.
 */
package barcode.aztec;

import com.google.zxing.Writer;

import java.nio.charset.Charset;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.common.BitMatrix;

public final class AztecWriter implements Writer {

  public static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");

  public static BitMatrix encodeAztec(String contents, 
                                BarcodeFormat format,
                                int width,
                                int height,
                                Charset charset,
                                int eccPercent,  
                                int layers) {


    // Only AZTEC is accepted. Any other format, null included, throws before any encoding work.
    if (format != BarcodeFormat.AZTEC) {
      throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
    }
    // String.getBytes swaps characters the charset cannot represent for its replacement byte, so
    // that text is encoded lossily instead of failing.
    return renderMatrix(Encoder.encode(contents.getBytes(charset), eccPercent, layers),
                          width,
                          height);
  }

  public static BitMatrix renderMatrix(AztecCode aztecCode, int width, int height) {
    BitMatrix matrix = aztecCode.getMatrix();
     if (matrix == null){
         throw  new IllegalStateException();
     }
    int matrixWidth = matrix.getWidth();
    int matrixHeight = matrix.getHeight();
    // The output is never smaller than the code. A requested size below the matrix size is raised
    // to it, which gives a scale of 1.
    int outputWidth = Math.max(width, matrixWidth);
    int outputHeight = Math.max(height, matrixHeight);

    // The smaller whole-number ratio keeps modules square. For example, a 15x15 matrix at 100x80
    // gives scale min(6,5)=5 and a 75x75 drawing, with leftPadding (100-75)/2=12 and topPadding
    // (80-75)/2=2.
    int scale = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
    int leftPadding = (outputWidth - (matrixWidth * scale)) / 2;
    int topPadding = (outputHeight - (matrixHeight * scale)) / 2;

    BitMatrix output = new BitMatrix(outputWidth, outputHeight);

    for (int inputY = 0, outputY = topPadding; inputY < matrixHeight; inputY++, outputY += scale) {

      for (int inputX = 0, outputX = leftPadding; inputX < matrixWidth; inputX++, outputX += scale) {

        // Each set module becomes a filled scale-by-scale square. Unset modules and the padding
        // stay clear.
        if (matrix.get(inputX, inputY)) {
          output.setRegion(outputX, outputY, scale, scale);
        }
      }
    }

    return output;
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents, 
                    BarcodeFormat format, 
                    int width,
                    int height,
                    Map hints) {

    // Default to ISO-8859-1
    Charset charset = ISO_8859_1;

    // Defaults, overridable through the hints
    int eccPercent = 33;
    // A layer count of 0 lets the ZXing encoder choose the symbol size. The 33 above is the
    // minimum error-correction percentage passed to it.
    int layers = 0;

    if (hints != null) {
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        // Hint values are read through toString, so strings and numbers both work. An unknown
        // charset name throws from Charset.forName, and a non-numeric value throws
        // NumberFormatException in parseInt.
        charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        eccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
        layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
      }
    }
    
    return encodeAztec(contents, format, width, height, charset, eccPercent, layers);
  }

}
