/*
 * Packs many unrelated zero-argument actions into one function object: the integer kind picks a
 * branch in invoke, which casts the captured receiver and payload to the types that branch
 * expects. Branches range from building a preference file path and launching billing purchase
 * flows, through starting the next queued file download, to resolving reflection members,
 * annotations, built-in classes and refined supertypes. Several kinds are passed to helper methods
 * that switch on kind again, and any kind that invoke does not name ends in the else branch of
 * computeList. A receiver or payload of the wrong type fails with ClassCastException at its cast.
 */
package app.navigation

import android.content.Context
import annotationimpl.AnnotationEntryLambdas
import annotationset.AnnotationSet
import app.billing.BillingHelper
import builtins.BuiltInClassFactory
import builtins.BuiltInsSettings
import builtins.ExtraClassScope
import builtins.PlatformBuiltIns
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.SwitchLambda as AdSwitchLambda
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFeatureOne
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFeatureTwo
import common.AndroidLogger
import descriptorimpl.SimpleClassModel
import descriptors.AnnotatedModel
import descriptors.ClassModel
import descriptors.ModalityKind
import deserialization.DeserializationComponents
import deserialization.DeserializedTypeParameterModel
import deserialized.DeserializedClassModel
import download.DownloadLambda
import download.DownloadTask
import download.DownloaderHandle
import download.DownloaderIdle
import download.FileDownloader
import download.FileSender
import download.FragmentDownloadBlock
import download.SenderHandle
import errors.ReflectionInternalError
import javacontext.ResolverContext
import javaload.JavaAnnotationSource
import javaresolve.JavaComponents
import javaresolve.JavaContextOwner
import javastructure.JavaPackageSource
import lambdas.BuiltInsLambda
import lazyjava.JavaPackageFragmentModel
import lazyjava.JavaPackageScopeModel
import lazyjava.LazyJavaClassModel
import lookup.ModuleLookups
import markers.TypeMarkerModel
import names.SimpleName
import notfound.MissingClasses
import proto.MemberProto
import proto.TypeParameterProto
import protonames.NameTable
import reflectimpl.ArgumentJavaTypeLambda
import reflectimpl.ParameterizedTypesLambda
import reflectimpl.ReflectFunction
import reflectimpl.ReflectType
import reflectimpl.SignatureMapper
import refinement.RefinedSupertypes
import refinement.TypeRefiner
import state.StateUpdates
import storage.Storage
import types.DeferredType
import types.RefinableType
import types.SupertypeOwner
import java.io.File
import java.io.RandomAccessFile
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/** A zero-argument function whose work is chosen by [kind], using the captured [receiver] and [payload]. */
class SwitchLambda(
    val kind: Int,
    val receiver: Any?,
    val payload: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Kind 11 looks up the built-in class by its fixed class id in the settings' own module,
     * passing a MissingClasses built on the payload storage; every other kind treats the receiver
     * as a resolver context and asks its module's built-ins for the class named by the
     * annotation's fully qualified name. Both branches return that class's default type.
     */
    fun resolveDefaultType() =
        when (kind) {
            11 -> {
                val settings = receiver as BuiltInsSettings
                val module = settings.ownModule.module
                ModuleLookups.findClassOrStub(
                    module,
                    BuiltInClassFactory.CLASS_ID,
                    MissingClasses(payload as Storage, settings.ownModule.module),
                ).defaultType
            }

            else -> {
                val context = receiver as ResolverContext
                context.module.builtIns
                    .getBuiltInClassByFqName((payload as JavaAnnotationSource).fqName)
                    .defaultType
            }
        }

    /**
     * Produces lists for kinds 7, 19, 20 and 21; any other kind that reaches this method is
     * handled as a supertype refinement, so a receiver that is not RefinedSupertypes throws on the
     * cast.
     */
    fun computeList(): List<*> =
        when (kind) {
            7 -> {
                val kType = receiver as ReflectType
                var result: List<KTypeProjection> = emptyList()
                val typeArguments = kType.type.arguments
                // A type with no arguments keeps the empty list and skips the lazy setup below.
                if (!typeArguments.isEmpty()) {
                    val parameterizedTypes =
                        lazy(LazyThreadSafetyMode.PUBLICATION, ParameterizedTypesLambda(kType, 0))
                    val computeJavaType = payload as Function0<*>?
                    result =
                        typeArguments.mapIndexed { index, typeProjection ->
                            if (typeProjection.isStarProjection) {
                                KTypeProjection.STAR
                            } else {
                                val type = typeProjection.type
                                val javaType =
                                    if (computeJavaType == null) {
                                        null
                                    } else {
                                        ArgumentJavaTypeLambda(kType, index, parameterizedTypes)
                                    }
                                val argumentType = ReflectType(type, javaType)
                                // Projection kinds are matched by position: invariant, in, out.
                                when (typeProjection.projectionKind.ordinal) {
                                    0 -> KTypeProjection(KVariance.INVARIANT, argumentType)
                                    1 -> KTypeProjection(KVariance.IN, argumentType)
                                    2 -> KTypeProjection(KVariance.OUT, argumentType)
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            }
                        }
                }
                result
            }

            19 -> {
                // Loads the annotations of one type parameter proto, decoding names through the
                // deserialization context's name table.
                val context = (receiver as DeserializedTypeParameterModel).context
                (context.components as DeserializationComponents).annotationLoader
                    .loadTypeParameterAnnotations(payload as TypeParameterProto, context.nameResolver as NameTable)
            }

            20 -> {
                // Loads the annotations of a member proto relative to the class's proto container
                // and copies them into a list.
                val deserializedClass = receiver as DeserializedClassModel
                (deserializedClass.context.components as DeserializationComponents).annotationLoader
                    .loadAnnotations(deserializedClass.protoContainer, payload as MemberProto)
                    .toList()
            }

            21 -> {
                (payload as SupertypeOwner).supertypes
                // No type refiner is available for these supertypes, so this always fails.
                Intrinsics.checkNotNullParameter(null, "<this>")
                throw NullPointerException()
            }

            else -> {
                // A null supertype list counts as empty, and each supertype is refined with the
                // payload's refiner in order, so three supertypes give three refined types.
                val supertypes = (receiver as RefinedSupertypes).supertypes.value as List<RefinableType>?
                val refiner = payload as TypeRefiner
                (supertypes ?: emptyList()).map { it.refine(refiner) }
            }
        }

    /**
     * Both kinds merge the context's current default qualifiers with annotations; kind 15 takes
     * them from an annotated model and kind 16 from a bare annotation set.
     */
    fun resolveQualifiers() =
        when (kind) {
            15 -> {
                val context = receiver as ResolverContext
                val annotations = (payload as AnnotatedModel).annotations
                context.components.qualifierResolver.mergeDefaults(context.defaultQualifiers.value, annotations)
            }

            else -> {
                val context = receiver as ResolverContext
                val additionalAnnotations = payload as AnnotationSet
                context.components.qualifierResolver.mergeDefaults(
                    context.defaultQualifiers.value,
                    additionalAnnotations,
                )
            }
        }

    /**
     * Casts happen inside each branch, so a wrong receiver or payload type surfaces only when the
     * function is invoked, not when it is built.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val context = receiver as Context
                val name = (payload as PreferenceStoreDelegate).name
                // For a store named settings this gives settings.preferences_pb, placed at
                // datastore/settings.preferences_pb under the application context's files
                // directory.
                val fileName = "$name.preferences_pb"
                File(context.applicationContext.filesDir, "datastore/$fileName")
            }

            // Side-effect kinds run through runAction and return Unit, so callers get no result
            // from them.
            1,
            2,
            4,
            -> {
                runAction()
                Unit
            }

            // Kinds 3 and 5 do no work now; they return another lambda bound to the downloader or
            // sender.
            3 -> DownloadLambda(0, receiver as DownloaderHandle, payload as FileDownloader)
            5 -> DownloadLambda(1, receiver as SenderHandle, payload as FileSender)
            6 -> {
                val function = receiver as ReflectFunction
                val container = function.container
                val name = payload as String
                val signature = function.signature
                val members =
                    if (name == "<init>") {
                        container.constructorDescriptors.toList()
                    } else {
                        container.getFunctions(SimpleName.identifier(name))
                    }
                // Candidates are compared by their mapped JVM signature string, so overloads
                // sharing a name are told apart.
                val matches = members.filter { SignatureMapper.mapSignature(it).asString() == signature }
                // Zero matches and several matches both fail, and the error lists every candidate
                // with that name, one per line, or says that none were found.
                if (matches.size != 1) {
                    val listContent =
                        members.joinToString("\n", transform = AdSwitchLambda.DESCRIPTOR_TO_STRING)
                    val details =
                        if (listContent.isEmpty()) {
                            " no members found"
                        } else {
                            "\n$listContent"
                        }
                    throw ReflectionInternalError(
                        "Function '$name' (JVM signature: $signature) not resolved in $container:" + details,
                    )
                }
                matches.single()
            }

            7 -> computeList()
            8 -> {
                val annotationClass = receiver as Class<*>
                val values = payload as Map<*, *>
                // For an annotation class with an empty value map this builds @ followed by the
                // canonical name and (); otherwise each entry is rendered by ENTRY_TO_STRING and
                // separated by a comma and a space.
                buildString {
                    append('@')
                    append(annotationClass.canonicalName)
                    values.entries.joinTo(this, ", ", "(", ")", transform = AnnotationEntryLambdas.ENTRY_TO_STRING)
                }
            }

            9 -> {
                val factory = receiver as BuiltInClassFactory
                val module = factory.module
                val containingDeclaration = factory.computeContainingDeclaration(module)
                val storage = payload as Storage
                // The class is abstract, has the module's root built-in type as its only
                // supertype, and is initialized with a member scope built on the same storage
                // before being returned.
                val classModel =
                    SimpleClassModel(
                        containingDeclaration,
                        BuiltInClassFactory.CLASS_NAME,
                        ModalityKind.ABSTRACT,
                        2,
                        listOf(module.builtIns.rootType),
                        storage,
                    )
                classModel.initialize(ExtraClassScope(storage, classModel), emptySet(), null)
                classModel
            }

            10 -> {
                val builtIns = receiver as PlatformBuiltIns
                val builtInsModule = builtIns.builtInsModule
                // The new settings share the built-ins module and the payload storage.
                BuiltInsSettings(builtInsModule, payload as Storage, BuiltInsLambda(builtIns, 18))
            }

            11 -> resolveDefaultType()
            12 -> {
                val javaClass = receiver as LazyJavaClassModel
                val outerClass = payload as ClassModel
                val context = javaClass.context
                val components = context.components
                // Builds a new components object whose every argument is read unchanged from the
                // existing components, then a new context keeping the same type parameter resolver
                // and default-qualifier delegate; the class is then recreated with the payload as
                // outerClass.
                val copiedComponents =
                    JavaComponents(
                        components.storage,
                        components.finder,
                        components.kotlinClassFinder,
                        components.deserializedResolver,
                        components.signaturePropagator,
                        components.errorReporter,
                        components.javaCache,
                        components.initializerEvaluator,
                        components.samResolver,
                        components.sourceElementFactory,
                        components.packageParts,
                        components.loopGuard,
                        components.lookupTracker,
                        components.module,
                        components.reflectionTypes,
                        components.qualifierResolver,
                        components.signatureEnhancer,
                        components.classTracker,
                        components.settings,
                        components.typeChecker,
                        components.enhancementState,
                        components.moduleResolver,
                    )
                val copiedContext =
                    ResolverContext(
                        copiedComponents,
                        context.typeParameterResolver,
                        context.delegateForDefaultQualifiers,
                    )
                LazyJavaClassModel(copiedContext, javaClass.containingDeclaration, javaClass.jClass, outerClass)
            }

            14 -> resolveDefaultType()
            15 -> resolveQualifiers()
            16 -> resolveQualifiers()
            // Builds a package fragment for the Java package from the owner's resolver context.
            17 -> JavaPackageFragmentModel((receiver as JavaContextOwner).context, payload as JavaPackageSource)
            18 -> {
                val finder = (receiver as ResolverContext).components.finder
                val packageFqName = (payload as JavaPackageScopeModel).packageFragment.fqName
                // Looks up the Java package backing this scope by its fragment's fully qualified
                // name.
                finder.findPackage(packageFqName)
            }

            19,
            20,
            21,
            -> computeList()

            // Runs the deferred computation at this point and refines its result, so the deferred
            // work is repeated on each invoke.
            22 -> (receiver as TypeRefiner).refineType((payload as DeferredType).computation.invoke() as TypeMarkerModel)
            else -> computeList()
        }

    /**
     * Kinds 1 and 2 start a purchase for one of two products; any other kind advances the download
     * queue.
     */
    fun runAction() {
        when (kind) {
            1 -> {
                // The shared boolean picks the primary product when true and the secondary one
                // otherwise; if the chosen details are null nothing is launched.
                if ((receiver as Ref.BooleanRef).element) {
                    val premiumFeature = payload as PremiumFeatureOne
                    val productDetails = premiumFeature.primaryProductDetails
                    if (productDetails != null) {
                        BillingHelper.launchPurchaseFlow(premiumFeature.activity, productDetails)
                    }
                } else {
                    val premiumFeature = payload as PremiumFeatureOne
                    val productDetails = premiumFeature.secondaryProductDetails
                    if (productDetails != null) {
                        BillingHelper.launchPurchaseFlow(premiumFeature.activity, productDetails)
                    }
                }
            }

            2 -> {
                // Same choice as kind 1, with both product details read from PremiumFeatureTwo.
                if ((receiver as Ref.BooleanRef).element) {
                    val premiumFeature = payload as PremiumFeatureTwo
                    val productDetails = premiumFeature.primaryProductDetails
                    if (productDetails != null) {
                        BillingHelper.launchPurchaseFlow(premiumFeature.activity, productDetails)
                    }
                } else {
                    val premiumFeature = payload as PremiumFeatureTwo
                    val productDetails = premiumFeature.secondaryProductDetails
                    if (productDetails != null) {
                        BillingHelper.launchPurchaseFlow(premiumFeature.activity, productDetails)
                    }
                }
            }

            else -> {
                // A null receiver means no task has just ended, so only the queue is advanced.
                val finishedTask = receiver as DownloadTask?
                val downloader = payload as FileDownloader
                if (finishedTask != null) {
                    // The finished task is recorded before observers are told its file finished.
                    downloader.finishedTasks.add(finishedTask)
                    for (observer in downloader.observers) {
                        observer.onTaskFinished(finishedTask.file)
                    }
                }
                // Takes the next waiting task from the head of the queue, or null when none is
                // waiting.
                val nextTask = downloader.waitingTasks.pollFirst()
                if (nextTask != null) {
                    val randomAccessFileRef = nextTask.randomAccessFileRef
                    val taskDownloader = nextTask.downloader
                    val isCanceled = nextTask.canceledFlag.value.get()
                    val file = nextTask.file
                    // A task starts only if it is neither canceled nor finished and this call wins
                    // the switch of its started flag from false to true, so two callers cannot
                    // both start the same task.
                    if (!isCanceled &&
                        !nextTask.finishedFlag.value.get() &&
                        nextTask.startedFlag.value.compareAndSet(false, true)
                    ) {
                        try {
                            val downloadFile = nextTask.createDownloadFile()
                            nextTask.downloadFileRef.set(downloadFile)
                            val raf = RandomAccessFile(downloadFile, "rw")
                            // Any file handle still held in the reference is closed before the new
                            // one replaces it.
                            randomAccessFileRef.value.get()?.close()
                            randomAccessFileRef.value.set(raf)
                            // Sizes the local file to the full expected length before the
                            // fragments write into it.
                            raf.setLength(file.size)
                            val fragments = nextTask.createFragments()
                            val message = "Real download fragment size: " + fragments.size
                            (taskDownloader.logger as AndroidLogger).d("FileDownloader", message)
                            com.bumptech.glide.c_2.k0(
                                nextTask,
                                null,
                                FragmentDownloadBlock(fragments, nextTask, raf, nextTask.downloader, finishedTask, null),
                                3,
                            )
                        } catch (e: Throwable) {
                            // On any failure while preparing, the error is logged, the previous
                            // finished task is released and the downloader reports the error; the
                            // task still becomes current below.
                            val message = "Create download task fail: " + e.message
                            (taskDownloader.logger as AndroidLogger).e("FileDownloader", message, e)
                            finishedTask?.release()
                            FileDownloader.notifyError(taskDownloader, message)
                        }
                    }
                    // The task is made current and announced to observers even when it was
                    // canceled, already finished or failed to start.
                    downloader.currentTask.set(nextTask)
                    for (observer in downloader.observers) {
                        observer.onNewTask(file)
                    }
                } else {
                    // With the queue empty the downloader goes idle, releases the last finished
                    // task if there is one and signals that all tasks are done.
                    StateUpdates.update(downloader, DownloaderIdle)
                    finishedTask?.release()
                    downloader.onAllTasksFinished()
                }
            }
        }
    }
}
