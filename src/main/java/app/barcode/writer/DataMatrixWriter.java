/*
 * Encodes a non-empty string as a Data Matrix (ECC200) symbol. encode checks its arguments and
 * reads the shape and size hints. It then runs the high-level encoder, looks up a symbol size that
 * fits the codewords, appends error correction and places the bits in the data region. c then
 * draws the edge pattern of each data region around those bits into a ByteMatrix, and b copies
 * that into a BitMatrix with one module per cell.
 */
package app.barcode.writer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.qrcode.encoder.ByteMatrix;

import java.util.Map;


public final class DataMatrixWriter implements Writer {
  /**
   * Only cells holding exactly 1 become set bits; cells holding 0 or any other value stay clear.
   */
  public static BitMatrix b(ByteMatrix input) {
    int width = input.getWidth();
    int height = input.getHeight();
    BitMatrix output = new BitMatrix(width, height);
    output.clear();
    for (int x = 0; x < width; x++) {
      for (int y = 0; y < height; y++) {
        if (input.get(x, y) == 1) {
          output.set(x, y);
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
                          Map<EncodeHintType,?> hints) {

    // A null contents fails here with a NullPointerException before any other check.
    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != BarcodeFormat.DATA_MATRIX) {
      throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
    }

    if (width < 0 || height < 0) {
      throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' +
          height);
    }

    // FORCE_NONE lets the encoder and lookup choose a square or a rectangular symbol unless a
    // shape hint overrides it.
    SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
    Dimension minSize = null;
    Dimension maxSize = null;
    if (hints != null) {
      SymbolShapeHint requestedShape =
          (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
      if (requestedShape != null) {
        shape = requestedShape;
      }
      // The size hints are passed on to the encoder and the symbol lookup.
      minSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
      maxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
    }

    String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);

    // Passing true makes the lookup throw rather than return null when no symbol can hold the
    // encoded length within the shape and size limits.
    SymbolInfo symbolInfo =
        SymbolInfo.lookup(encoded.length(), shape, minSize,
            maxSize, true);

    // The error-correction codewords sized for symbolInfo are appended, so the placement receives
    // the full codeword string.
    String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);
    DefaultPlacement placement = new DefaultPlacement(codewords, symbolInfo.getSymbolDataWidth(),
        symbolInfo.getSymbolDataHeight());
    placement.place();

    return c(placement, symbolInfo);
  }

  /**
   * Walks the data region row by row and wraps each region in its edge modules. For example, a
   * 10x10 symbol with one 8x8 region (matrixWidth 8, matrixHeight 8) gets an alternating row at
   * y=0. Each of the 8 data rows then becomes 1+8+1 modules, and a solid row follows after y=7,
   * giving 10 rows in all.
   */
  public static BitMatrix c(DefaultPlacement placement, SymbolInfo symbolInfo) {
    int symbolWidth = symbolInfo.getSymbolDataWidth();
    int symbolHeight = symbolInfo.getSymbolDataHeight();

    ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());

    int matrixY = 0;

    for (int y = 0; y < symbolHeight; y++) {
      // At the first data row of each region, an alternating row is written first, so the data
      // rows below it shift down by one.
      if (y % symbolInfo.matrixHeight == 0) {
        int matrixX = 0;
        for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
          // Even columns are dark and odd columns light.
          matrix.set(matrixX, matrixY, (x % 2) == 0);
          matrixX++;
        }
        matrixY++;
      }
      int matrixX = 0;
      for (int x = 0; x < symbolWidth; x++) {
        if (x % symbolInfo.matrixWidth == 0) {
          // The left edge of every region is solid dark.
          matrix.set(matrixX, matrixY, true);
          matrixX++;
        }
        matrix.set(matrixX, matrixY, placement.getBit(x, y));
        matrixX++;
        if (x % symbolInfo.matrixWidth == symbolInfo.matrixWidth - 1) {
          // The right edge alternates by data row, dark on even y.
          matrix.set(matrixX, matrixY, (y % 2) == 0);
          matrixX++;
        }
      }
      matrixY++;
      // After the last data row of a region, a solid row closes it.
      if (y % symbolInfo.matrixHeight == symbolInfo.matrixHeight - 1) {
        matrixX = 0;
        for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
          matrix.set(matrixX, matrixY, true);
          matrixX++;
        }
        matrixY++;
      }
    }
    return b(matrix);
  }
}
