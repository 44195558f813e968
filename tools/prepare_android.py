#!/usr/bin/env python3
"""Build step that the Android Gradle plugin would do: unpack the AARs, merge the manifests and
run Debian's aapt to make R and resources.ap_ for Robolectric.

Usage: prepare_android.py <project dir> <build dir>
"""
import glob, os, re, shutil, subprocess, sys, tarfile, zipfile
import xml.etree.ElementTree as ET

PACKAGE = 'gov.ny.its.nysparks'
A = '{http://schemas.android.com/apk/res/android}'
TOOLS = '{http://schemas.android.com/tools}'
ET.register_namespace('android', A[1:-1])
ET.register_namespace('tools', TOOLS[1:-1])
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack_aars(build):
    """Unzips each AAR once, and its classes.jar and libs/*.jar into classes/."""
    libs = []
    for aar in sorted(glob.glob(os.path.join(build, 'aars', '*.aar'))):
        out = os.path.join(build, 'aar', os.path.basename(aar)[:-4])
        if not os.path.isdir(out):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
                if os.path.isfile(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(os.path.join(build, 'classes'))
            fix_res(out)
        libs.append(out)
    return libs


def fix_res(aar_dir):
    """aapt v1 reads neither `<id name=…/>` nor `format` on android: attrs in styleables."""
    for f in glob.glob(os.path.join(aar_dir, 'res', 'values*', '*.xml')):
        text = open(f, encoding='utf-8').read()
        fixed = re.sub(r'<id name=', '<item type="id" name=', text)
        fixed = re.sub(r'<attr format="[^"]*" (name="android:)', r'<attr \1', fixed)
        if fixed != text:
            open(f, 'w', encoding='utf-8').write(fixed)


def declare_ids(res_dirs, build):
    """aapt v1 takes no forward `@id/` reference: every one is declared in a file passed last."""
    ids = set()
    for res in res_dirs:
        for f in glob.glob(os.path.join(res, '*', '*.xml')):
            ids.update(re.findall(r'"@id/([A-Za-z0-9_]+)"', open(f, encoding='utf-8').read()))
    values = os.path.join(build, 'gen-ids', 'values')
    os.makedirs(values, exist_ok=True)
    with open(os.path.join(values, 'ids.xml'), 'w') as f:
        f.write('<resources>\n%s</resources>\n' % ''.join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)))


def expand(elem, lib_package):
    """Expands ${applicationId} and .Relative names, drops tools: attributes."""
    for e in elem.iter():
        for k in list(e.attrib):
            if k.startswith(TOOLS):
                del e.attrib[k]
                continue
            v = e.attrib[k].replace('${applicationId}', PACKAGE)
            if k == A + 'name' and v.startswith('.') and e.tag != 'meta-data':
                v = lib_package + v
            e.attrib[k] = v


def removed(e):
    return e.get(TOOLS + 'node') == 'remove'


def merge_manifests(project, build, libs):
    app = ET.parse(os.path.join(project, 'src', 'main', 'AndroidManifest.xml')).getroot()
    application = app.find('application')
    names = {(e.tag, e.get(A + 'name')): e for e in list(app) + list(application)}
    packages = []
    for lib in libs:
        path = os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.isfile(path):
            continue
        root = ET.parse(path).getroot()
        lib_package = root.get('package')
        if os.path.isdir(os.path.join(lib, 'res')) and lib_package not in packages:
            packages.append(lib_package)
        for e in root.iter():
            for child in [c for c in e if removed(c)]:
                e.remove(child)
        expand(root, lib_package)
        for e in root.findall('uses-permission'):
            if ('uses-permission', e.get(A + 'name')) not in names:
                names[('uses-permission', e.get(A + 'name'))] = e
                app.insert(0, e)
        lib_app = root.find('application')
        for e in (lib_app if lib_app is not None else []):
            key = (e.tag, e.get(A + 'name'))
            if key in names:
                old = names[key]
                have = {m.get(A + 'name') for m in old.findall('meta-data')}
                old.extend(m for m in e.findall('meta-data') if m.get(A + 'name') not in have)
            else:
                names[key] = e
                application.append(e)
    ET.ElementTree(app).write(os.path.join(build, 'AndroidManifest.xml'), encoding='utf-8', xml_declaration=True)
    return packages


def fetch_jquery(build):
    """jQuery 3.3.1 from the npm registry, as the raw resource jquery_3_3_1_min."""
    raw = os.path.join(build, 'gen-res', 'raw')
    target = os.path.join(raw, 'jquery_3_3_1_min.js')
    if os.path.isfile(target):
        return
    os.makedirs(raw, exist_ok=True)
    npm = os.path.join(build, 'npm')
    os.makedirs(npm, exist_ok=True)
    tgz = subprocess.run(['npm', 'pack', 'jquery@3.3.1', '--silent'], cwd=npm, check=True,
                         capture_output=True, text=True).stdout.strip().splitlines()[-1]
    with tarfile.open(os.path.join(npm, tgz)) as t:
        with open(target, 'wb') as out:
            out.write(t.extractfile('package/dist/jquery.min.js').read())


def main():
    project, build = sys.argv[1], sys.argv[2]
    libs = unpack_aars(build)
    packages = merge_manifests(project, build, libs)
    fetch_jquery(build)
    gen = os.path.join(build, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    res_dirs = [os.path.join(project, 'src', 'main', 'res'), os.path.join(build, 'gen-res')]
    res_dirs += [os.path.join(lib, 'res') for lib in libs if os.path.isdir(os.path.join(lib, 'res'))]
    declare_ids(res_dirs, build)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(build, 'AndroidManifest.xml'), '-I', FRAMEWORK,
           ]
    for res in res_dirs + [os.path.join(build, 'gen-ids')]:
        cmd += ['-S', res]
    assets = os.path.join(build, 'merged-assets')
    shutil.rmtree(assets, ignore_errors=True)
    for source in [os.path.join(project, 'src', 'main', 'assets')] + [os.path.join(lib, 'assets') for lib in libs]:
        if os.path.isdir(source):
            shutil.copytree(source, assets, dirs_exist_ok=True)
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-J', gen, '--extra-packages', ':'.join(packages), '-F', os.path.join(build, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    config = os.path.join(build, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={build}/AndroidManifest.xml\n'
                f'android_resource_apk={build}/resources.ap_\n'
                f'android_custom_package={PACKAGE}\n')


if __name__ == '__main__':
    main()
