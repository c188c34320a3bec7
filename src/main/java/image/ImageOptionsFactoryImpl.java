package image;

/**
 * The factory that ImageOptionsFactory.create returns.
 */
final class ImageOptionsFactoryImpl extends ImageOptionsFactory {
}
